/*
 * Formats a date string as day and month, without the year, inside a Composable. The pattern is
 * read from SessionStorage under DATE_DAY_MONTH and localized with the dd and MMMM tokens. The
 * locale starts empty and is filled from the first value of the injected language use case; that
 * state write recomposes and reformats the text.
 */
@file:JvmName("DateWithoutYearKt")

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
fun String.formatDateVerboseWOYear(): String {
    val scope = rememberCoroutineScope()

    // получение зависимостей
    val localeUsLazy = koinInject<SessionStorage>()
    val repositoryLazy = koinInject<AppTermsRepository>()

    // Сохраняем текущее значение locale в состоянии Compose
    var locale by remember {
        mutableStateOf("")
    }

    // Загружаем locale асинхронно и сохраняем его
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when this enters composition, and the job it starts lives
        // in the remembered scope.
        scope.launch{
            locale = repositoryLazy().first()
            ?: ""
        }
    }

    // Получаем предпочтительный формат даты
    val preferredFormat = localeUsLazy.getString("DATE_DAY_MONTH")
    val adaptedPattern = app.dates.DatePatterns.localize(preferredFormat, "dd", "MMMM")

    // Until the language arrives, this formats with the initial empty locale, so the first
    // returned text can differ from later ones.
    return DateUtils.reformatDate(
        this,
        adaptedPattern,
        locale
    )
}
