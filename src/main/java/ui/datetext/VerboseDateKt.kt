/*
 * Formats a date string as day, month and year inside a Composable. It reads the pattern stored
 * under DATE_DAY_MONTH_YEAR, localizes it with the dd, MMMM and yyyy tokens, and formats with a
 * locale code that starts empty and is replaced by the language use case's first value.
 */
@file:JvmName("VerboseDateKt")

package ui.datetext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.messages.SessionStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import usecases.GetCurrentLanguageUseCase as AppTermsRepository

@Composable
fun String.formatDateVerbose(): String {
    val scope = rememberCoroutineScope()

    // получение зависимостей
    val locale = koinInject<SessionStorage>()
    val countryRepo = koinInject<AppTermsRepository>()

    // Сохраняем текущее значение locale в состоянии Compose
    var localeCode by remember {
        mutableStateOf("")
    }

    // Загружаем locale асинхронно и сохраняем его
    LaunchedEffect(Unit) {
        scope.launch {
            // A null first value falls back to empty, and the state write below triggers a
            // recomposition that formats the date again.
            val loaded = countryRepo()
                .first() ?: ""
            localeCode = loaded
        }
    }

    val preferredLocale = locale.getString("DATE_DAY_MONTH_YEAR")

    val adaptedPattern = app.dates.DatePatterns.localize(preferredLocale, "dd", "MMMM", "yyyy")

    // Получаем отформатированную дату
    return DateUtils.reformatDate(
        this,
        adaptedPattern,
        localeCode
    )
}
