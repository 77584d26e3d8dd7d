package theme

import androidx.compose.ui.graphics.Color

/** Light grey behind the country list of the phone fields. */
val NeutralColor = Color(0xFFF2F2F2)

/** Dark grey for the text and arrow of the phone fields' country picker. */
val PrimaryTextColor = Color(0xFF212121)
