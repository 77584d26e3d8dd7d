package designsystem.theme

import androidx.compose.material3.Typography

/** The app theme's type scale: Material 3's own. */
val Typography = Typography()
