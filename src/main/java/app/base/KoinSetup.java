/*
 * Starts the app's global Koin dependency-injection context and fills it with every module the app
 * uses. Module instances are grouped by feature into static arrays, built once when the class
 * first initializes. initKoin hands configureKoin to startKoin as its setup lambda. configureKoin
 * sets the Android logger, the Application context and the WorkManager factory. It then flattens
 * the single modules and the arrays, in a fixed order, into one array that Koin loads with one
 * modules call. initKoin must run before anything resolves a dependency from Koin, because
 * startKoin is what creates that context.
 */
package app.base;

import kotlin.Unit;

import app.di.AppModule2Kt;

import di.app.ApplicationModuleKt;

import audioplayer.AudioPlayerKoinModule;

import app.config4.ConfigModuleKt;

import app.experiments.di.ExperimentsModule;

import extras.ExtrasKoinModule;

import bravovio.di.BravoVioModuleKt;

import languages.LanguagesKoinModule;

import android.app.Application;

import com.melnenix.core.common.CoreCommonModule;
import com.melnenix.core.common.coroutines.CoroutinesDispatcherModule;
import com.melnenix.core.config.data.ConfigDataModule;
import com.melnenix.core.config.domain.ConfigDomainModule;
import com.melnenix.core.data.CoreDataModule;
import com.melnenix.core.database.olddb.data.OldDatabaseDataModule;
import com.melnenix.core.database.olddb.domain.OldDatabaseDomainModule;
import com.melnenix.core.database.preferences.data.PreferencesDataModule;
import com.melnenix.core.database.preferences.domain.PreferencesDomainModule;
import com.melnenix.core.errorhandler.impl.ErrorHandlerModule;
import com.melnenix.core.media.audioplayer.data.AudioPlayerDataModule;
import com.melnenix.core.media.audioplayer.domain.AudioPlayerDomainModule;
import com.melnenix.core.media.audioplayer.presentation.AudioPlayerPresentationModule;
import com.melnenix.core.media.mediaconverter.data.MediaConverterDataModule;
import com.melnenix.core.media.mediaconverter.domain.MediaConverterDomainModule;
import com.melnenix.core.metrics.wall.data.IxbeNoDataModule;
import com.melnenix.core.metrics.wall.domain.IxbeNoDomainModule;
import com.melnenix.core.presentation.languages.data.LanguagesDataModule;
import com.melnenix.core.presentation.languages.domain.LanguagesDomainModule;
import com.melnenix.core.presentation.navigation.presentation.NavigationModule;
import com.melnenix.obbetor.data.ObbetorDataModule;
import com.melnenix.obbetor.data.local.ObbetorLocalDataModule;
import com.melnenix.obbetor.domain.ObbetorDomainModule;
import com.melnenix.features.bravoVio.domain.BravoVioDomainModule;
import com.melnenix.features.bravoVio.navigation.BravoVioNavigationModule;
import com.melnenix.features.bravoVio.presentation.BravoVioPresentationModule;
import com.melnenix.features.profile.appUsage.navigation.AppUsageNavigationModule;
import com.melnenix.features.profile.appUsage.presentation.AppUsagePresentationModule;
import com.melnenix.features.profile.main.data.ProfileDataModule;
import com.melnenix.features.profile.main.navigation.ProfileNavigationModule;
import com.melnenix.features.profile.main.presentation.ProfilePresentationModule;
import com.melnenix.features.profile.mycards.domain.MyCardsDomainModule;
import com.melnenix.features.profile.mycards.navigation.MyCardsNavigationModule;
import com.melnenix.features.profile.mycards.presentation.MyCardsPresentationModule;
import com.melnenix.features.profile.personalInfo.data.InformationDataModule;
import com.melnenix.features.profile.personalInfo.domain.InformationDomainModule;
import com.melnenix.features.profile.personalInfo.navigation.UserInfoNavigationModule;
import com.melnenix.features.profile.personalInfo.presentation.PersonalInfoPresentationModule;
import com.melnenix.bravoVio.data.BravoVioDataModule;
import com.melnenix.library.barcodegenerator.impl.BarcodeGeneratorModule;
import com.melnenix.library.experiments.data.ExperimentsDataModule;
import com.melnenix.library.experiments.domain.ExperimentsDomainModule;
import com.melnenix.library.forms.data.FormsDataModule;
import com.melnenix.library.forms.domain.FormsDomainModule;
import com.melnenix.library.pdfviewer.navigation.PDFViewerNavigationModule;
import com.melnenix.library.pdfviewer.presentation.PDFViewerModule;
import com.melnenix.library.shortcuts.impl.shortcuts.ShortcutsModule;
import com.melnenix.maindata.features.profile.main.domain.ProfileDomainModule;
import com.valtevel.woworker.AppModule;

import kotlin.jvm.internal.SpreadBuilder;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.androidx.workmanager.koin.KoinApplicationExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;
import org.koin.ksp.generated.AppModuleGencom_valtevel_woworkerKt;
import org.koin.ksp.generated.AppUsageNavigationModuleGencom_melnenix_features_profile_appusage_navigationKt;
import org.koin.ksp.generated.AppUsagePresentationModuleGencom_melnenix_features_profile_appusage_presentationKt;
import org.koin.ksp.generated.AudioPlayerDataModuleGencom_melnenix_core_media_audioplayer_dataKt;
import org.koin.ksp.generated.AudioPlayerDomainModuleGencom_melnenix_core_media_audioplayer_domainKt;
import org.koin.ksp.generated.AudioPlayerPresentationModuleGencom_melnenix_core_media_audioplayer_presentationKt;
import org.koin.ksp.generated.BarcodeGeneratorModuleGencom_melnenix_library_barcodegenerator_implKt;
import org.koin.ksp.generated.ConfigDataModuleGencom_melnenix_core_config_dataKt;
import org.koin.ksp.generated.ConfigDomainModuleGencom_melnenix_core_config_domainKt;
import org.koin.ksp.generated.CoreCommonModuleGencom_melnenix_core_commonKt;
import org.koin.ksp.generated.CoreDataModuleGencom_melnenix_core_dataKt;
import org.koin.ksp.generated.CoroutinesDispatcherModuleGencom_melnenix_core_common_coroutinesKt;
import org.koin.ksp.generated.ObbetorDataModuleGencom_melnenix_obbetor_dataKt;
import org.koin.ksp.generated.ObbetorDomainModuleGencom_melnenix_obbetor_domainKt;
import org.koin.ksp.generated.ObbetorLocalDataModuleGencom_melnenix_obbetor_data_localKt;
import org.koin.ksp.generated.ErrorHandlerModuleGencom_melnenix_core_errorhandler_implKt;
import org.koin.ksp.generated.ExperimentsDataModuleGencom_melnenix_library_experiments_dataKt;
import org.koin.ksp.generated.ExperimentsDomainModuleGencom_melnenix_library_experiments_domainKt;
import org.koin.ksp.generated.FormsDataModuleGencom_melnenix_library_forms_dataKt;
import org.koin.ksp.generated.FormsDomainModuleGencom_melnenix_library_forms_domainKt;
import org.koin.ksp.generated.InformationDataModuleGencom_melnenix_features_profile_personalinfo_dataKt;
import org.koin.ksp.generated.InformationDomainModuleGencom_melnenix_features_profile_personalinfo_domainKt;
import org.koin.ksp.generated.LanguagesDataModuleGencom_melnenix_core_presentation_languages_dataKt;
import org.koin.ksp.generated.LanguagesDomainModuleGencom_melnenix_core_presentation_languages_domainKt;
import org.koin.ksp.generated.BravoVioDataModuleGencom_melnenix_bravovio_dataKt;
import org.koin.ksp.generated.BravoVioDomainModuleGencom_melnenix_features_bravovio_domainKt;
import org.koin.ksp.generated.BravoVioNavigationModuleGencom_melnenix_features_bravovio_navigationKt;
import org.koin.ksp.generated.BravoVioPresentationModuleGencom_melnenix_features_bravovio_presentationKt;
import org.koin.ksp.generated.MediaConverterDataModuleGencom_melnenix_core_media_mediaconverter_dataKt;
import org.koin.ksp.generated.MediaConverterDomainModuleGencom_melnenix_core_media_mediaconverter_domainKt;
import org.koin.ksp.generated.MyCardsDomainModuleGencom_melnenix_features_profile_mycards_domainKt;
import org.koin.ksp.generated.MyCardsNavigationModuleGencom_melnenix_features_profile_mycards_navigationKt;
import org.koin.ksp.generated.MyCardsPresentationModuleGencom_melnenix_features_profile_mycards_presentationKt;
import org.koin.ksp.generated.NavigationModuleGencom_melnenix_core_presentation_navigation_presentationKt;
import org.koin.ksp.generated.OldDatabaseDataModuleGencom_melnenix_core_database_olddb_dataKt;
import org.koin.ksp.generated.OldDatabaseDomainModuleGencom_melnenix_core_database_olddb_domainKt;
import org.koin.ksp.generated.PDFViewerModuleGencom_melnenix_library_pdfviewer_presentationKt;
import org.koin.ksp.generated.PDFViewerNavigationModuleGencom_melnenix_library_pdfviewer_navigationKt;
import org.koin.ksp.generated.PersonalInfoPresentationModuleGencom_melnenix_features_profile_personalinfo_presentationKt;
import org.koin.ksp.generated.PreferencesDataModuleGencom_melnenix_core_database_preferences_dataKt;
import org.koin.ksp.generated.PreferencesDomainModuleGencom_melnenix_core_database_preferences_domainKt;
import org.koin.ksp.generated.ProfileDataModuleGencom_melnenix_features_profile_main_dataKt;
import org.koin.ksp.generated.ProfileDomainModuleGencom_melnenix_maindata_features_profile_main_domainKt;
import org.koin.ksp.generated.ProfileNavigationModuleGencom_melnenix_features_profile_main_navigationKt;
import org.koin.ksp.generated.ProfilePresentationModuleGencom_melnenix_features_profile_main_presentationKt;
import org.koin.ksp.generated.ShortcutsModuleGencom_melnenix_library_shortcuts_impl_shortcutsKt;
import org.koin.ksp.generated.UserInfoNavigationModuleGencom_melnenix_features_profile_personalinfo_navigationKt;
import org.koin.ksp.generated.IxbeNoDataModuleGencom_melnenix_core_metrics_wall_dataKt;
import org.koin.ksp.generated.IxbeNoDomainModuleGencom_melnenix_core_metrics_wall_domainKt;

import pdfviewer.PdfViewerKoinModule;

import profile.ProfileKoinModule;

import org.koin.ksp.generated.KoinDefault_1937297361Kt;

import services.ServicesKoinModule;

import shared.SharedKoinModule;
import shared.SharedServicesKoinModule;

import ixbeno.IxbeNoKoinModule;

/**
 * Holds no state beyond the module arrays below. Those arrays, and the Module objects in them, are
 * created when the class initializes and are then reused by every configureKoin call.
 */
public abstract class KoinSetup {
    /**
     * Config group, three modules: the data module, the module from ConfigModuleKt, then the
     * domain module. It is spread into the list right after the seven core modules.
     */
    private static final org.koin.core.module.Module[] configModules =
            {ConfigDataModuleGencom_melnenix_core_config_dataKt.getModule(new ConfigDataModule()), ConfigModuleKt.getConfigModule(), ConfigDomainModuleGencom_melnenix_core_config_domainKt.getModule(new ConfigDomainModule())};
    /**
     * Four audio player modules, with AudioPlayerKoinModule placed between the data and domain
     * modules and the presentation module last.
     */
    private static final org.koin.core.module.Module[] audioPlayerModules = {AudioPlayerDataModuleGencom_melnenix_core_media_audioplayer_dataKt.getModule(new AudioPlayerDataModule()), AudioPlayerKoinModule.module(), AudioPlayerDomainModuleGencom_melnenix_core_media_audioplayer_domainKt.getModule(new AudioPlayerDomainModule()), AudioPlayerPresentationModuleGencom_melnenix_core_media_audioplayer_presentationKt.getModule(new AudioPlayerPresentationModule())};
    /**
     * Media converter data and domain modules, spread in right after the audio player group.
     */
    private static final org.koin.core.module.Module[] mediaConverterModules = {MediaConverterDataModuleGencom_melnenix_core_media_mediaconverter_dataKt.getModule(new MediaConverterDataModule()), MediaConverterDomainModuleGencom_melnenix_core_media_mediaconverter_domainKt.getModule(new MediaConverterDomainModule())};
    /**
     * Old database modules, listed domain first and data second. This is the only group here whose
     * data module is not its first entry.
     */
    private static final org.koin.core.module.Module[] oldDatabaseModules = {OldDatabaseDomainModuleGencom_melnenix_core_database_olddb_domainKt.getModule(new OldDatabaseDomainModule()), OldDatabaseDataModuleGencom_melnenix_core_database_olddb_dataKt.getModule(new OldDatabaseDataModule())};
    /**
     * Preferences data and domain modules, spread in just before the languages group.
     */
    private static final org.koin.core.module.Module[] preferencesModules = {PreferencesDataModuleGencom_melnenix_core_database_preferences_dataKt.getModule(new PreferencesDataModule()), PreferencesDomainModuleGencom_melnenix_core_database_preferences_domainKt.getModule(new PreferencesDomainModule())};
    /**
     * KoinDefault_1937297361Kt.getDefaultModule() is grouped with the language modules, so it is registered at the
     * same point in the sequence as they are.
     */
    private static final org.koin.core.module.Module[] languagesModules = {LanguagesDataModuleGencom_melnenix_core_presentation_languages_dataKt.getModule(new LanguagesDataModule()), LanguagesKoinModule.module(), KoinDefault_1937297361Kt.getDefaultModule(), LanguagesDomainModuleGencom_melnenix_core_presentation_languages_domainKt.getModule(new LanguagesDomainModule())};
    /**
     * Three IxbeNo modules: data, IxbeNoKoinModule, then domain. The group is spread in right
     * after the languages group.
     */
    private static final org.koin.core.module.Module[] ixbeNoModules = {IxbeNoDataModuleGencom_melnenix_core_metrics_wall_dataKt.getModule(new IxbeNoDataModule()), IxbeNoKoinModule.module(), IxbeNoDomainModuleGencom_melnenix_core_metrics_wall_domainKt.getModule(new IxbeNoDomainModule())};
    /**
     * The local obbetor data module is listed after the domain module rather than beside the other
     * data module.
     */
    private static final org.koin.core.module.Module[] obbetorModules = {ObbetorDataModuleGencom_melnenix_obbetor_dataKt.getModule(new ObbetorDataModule()), ObbetorDomainModuleGencom_melnenix_obbetor_domainKt.getModule(new ObbetorDomainModule()), ObbetorLocalDataModuleGencom_melnenix_obbetor_data_localKt.getModule(new ObbetorLocalDataModule())};
    /**
     * Forms data and domain modules, added directly after the barcode generator module.
     */
    private static final org.koin.core.module.Module[] formsModules = {FormsDataModuleGencom_melnenix_library_forms_dataKt.getModule(new FormsDataModule()), FormsDomainModuleGencom_melnenix_library_forms_domainKt.getModule(new FormsDomainModule())};
    /**
     * Five profile modules, the largest group here: data, ProfileKoinModule, domain, navigation
     * and presentation. The domain module comes from the maindata package, not the features one.
     */
    private static final org.koin.core.module.Module[] profileModules = {ProfileDataModuleGencom_melnenix_features_profile_main_dataKt.getModule(new ProfileDataModule()), ProfileKoinModule.module(), ProfileDomainModuleGencom_melnenix_maindata_features_profile_main_domainKt.getModule(new ProfileDomainModule()), ProfileNavigationModuleGencom_melnenix_features_profile_main_navigationKt.getModule(new ProfileNavigationModule()), ProfilePresentationModuleGencom_melnenix_features_profile_main_presentationKt.getModule(new ProfilePresentationModule())};
    /**
     * Four personal info modules: data and domain from the Information classes, then presentation,
     * then navigation from UserInfoNavigationModule.
     */
    private static final org.koin.core.module.Module[] personalInfoModules = {InformationDataModuleGencom_melnenix_features_profile_personalinfo_dataKt.getModule(new InformationDataModule()), InformationDomainModuleGencom_melnenix_features_profile_personalinfo_domainKt.getModule(new InformationDomainModule()), PersonalInfoPresentationModuleGencom_melnenix_features_profile_personalinfo_presentationKt.getModule(new PersonalInfoPresentationModule()), UserInfoNavigationModuleGencom_melnenix_features_profile_personalinfo_navigationKt.getModule(new UserInfoNavigationModule())};
    /**
     * Three card modules and no data module: domain, navigation and presentation.
     */
    private static final org.koin.core.module.Module[] myCardsModules = {MyCardsDomainModuleGencom_melnenix_features_profile_mycards_domainKt.getModule(new MyCardsDomainModule()), MyCardsNavigationModuleGencom_melnenix_features_profile_mycards_navigationKt.getModule(new MyCardsNavigationModule()),
            MyCardsPresentationModuleGencom_melnenix_features_profile_mycards_presentationKt.getModule(new MyCardsPresentationModule())};
    /**
     * Experiments modules: the data module, the module held by the ExperimentsModule singleton
     * (reached through INSTANCE rather than a static call), then the domain module.
     */
    private static final org.koin.core.module.Module[] experimentsModules = {ExperimentsDataModuleGencom_melnenix_library_experiments_dataKt.getModule(new ExperimentsDataModule()), ExperimentsModule.INSTANCE.getModule(), ExperimentsDomainModuleGencom_melnenix_library_experiments_domainKt.getModule(new ExperimentsDomainModule())};
    /**
     * App usage modules, presentation before navigation. This group has neither a data nor a
     * domain module.
     */
    private static final org.koin.core.module.Module[] appUsageModules = {AppUsagePresentationModuleGencom_melnenix_features_profile_appusage_presentationKt.getModule(new AppUsagePresentationModule()), AppUsageNavigationModuleGencom_melnenix_features_profile_appusage_navigationKt.getModule(new AppUsageNavigationModule())};
    /**
     * Four bravoVio modules running from data through presentation. The data module comes from
     * com.melnenix.bravoVio.data, while the other three come from the features package.
     */
    private static final org.koin.core.module.Module[] bravoVioModules = {BravoVioDataModuleGencom_melnenix_bravovio_dataKt.getModule(new BravoVioDataModule()), BravoVioDomainModuleGencom_melnenix_features_bravovio_domainKt.getModule(new BravoVioDomainModule()),
            BravoVioNavigationModuleGencom_melnenix_features_bravovio_navigationKt.getModule(new BravoVioNavigationModule()), BravoVioPresentationModuleGencom_melnenix_features_bravovio_presentationKt.getModule(new BravoVioPresentationModule())};
    /**
     * PDF viewer modules: presentation, navigation, then PdfViewerKoinModule last. In most other
     * groups the Koin module sits second.
     */
    private static final org.koin.core.module.Module[] pdfViewerModules = {PDFViewerModuleGencom_melnenix_library_pdfviewer_presentationKt.getModule(new PDFViewerModule()), PDFViewerNavigationModuleGencom_melnenix_library_pdfviewer_navigationKt.getModule(new PDFViewerNavigationModule()), PdfViewerKoinModule.module()};
    /**
     * Two shared modules, spread in after the PDF viewer group and just before ServicesKoinModule.
     */
    private static final org.koin.core.module.Module[] sharedModules = {SharedKoinModule.module(), SharedServicesKoinModule.module()};

    /**
     * Entry point that takes the Application, which configureKoin later registers as the Android
     * context, and starts the global Koin context with configureKoin as its setup.
     */
    public static final void initKoin(Application application) {
        // Fails fast on a null application, so a null never reaches the lambda. The "<this>" label
        // names the Kotlin receiver.
        Intrinsics.checkNotNullParameter(application, "<this>");
        // The lambda captures application. startKoin runs the lambda on a new KoinApplication and
        // sets that application as the process-wide Koin context.
        DefaultContextExtKt.startKoin(koinApplication -> configureKoin(application, koinApplication));
    }

    /**
     * Configures the KoinApplication that startKoin passes in and returns Unit.INSTANCE as the lambda's
     * result.
     */
    private static final Unit configureKoin(Application application, KoinApplication $this$startKoin) {
        // The same null guard, applied to the receiver that startKoin supplies.
        Intrinsics.checkNotNullParameter($this$startKoin, "$this$startKoin");
        // The logger is set first so the later setup steps log through Koin's Android logger.
        // Level.ERROR keeps only error messages.
        KoinExtKt.androidLogger($this$startKoin, Level.ERROR);
        // Registers the Application as the Android Context, so definitions in the modules below
        // that ask for a Context get this Application.
        KoinExtKt.androidContext($this$startKoin, application);
        // Connects Koin's worker factory to WorkManager, so workers can be built with dependencies
        // from these modules.
        KoinApplicationExtKt.workManagerFactory($this$startKoin);
        // Collects every module and module group, then registers them with Koin in one call
        SpreadBuilder modules = new SpreadBuilder(31);
        // The 31 passed to SpreadBuilder equals the number of add and addSpread calls below, one
        // entry each. Each addSpread entry later expands to its whole array, so size() at the end
        // counts modules, not entries. Seven core modules come first, each getModule call wrapping
        // a new instance of its module class.
        modules.add(AppModuleGencom_valtevel_woworkerKt.getModule(new AppModule()));
        modules.add(ApplicationModuleKt.getApplicationModule());
        modules.add(CoreCommonModuleGencom_melnenix_core_commonKt.getModule(new CoreCommonModule()));
        modules.add(CoroutinesDispatcherModuleGencom_melnenix_core_common_coroutinesKt.getModule(new CoroutinesDispatcherModule()));
        modules.add(CoreDataModuleGencom_melnenix_core_dataKt.getModule(new CoreDataModule()));
        modules.add(NavigationModuleGencom_melnenix_core_presentation_navigation_presentationKt.getModule(new NavigationModule()));
        modules.add(ErrorHandlerModuleGencom_melnenix_core_errorhandler_implKt.getModule(new ErrorHandlerModule()));
        // addSpread keeps each array's internal order. From here the groups go config, audio,
        // media converter, old database, preferences, languages, then IxbeNo.
        modules.addSpread(configModules);
        modules.addSpread(audioPlayerModules);
        modules.addSpread(mediaConverterModules);
        modules.addSpread(oldDatabaseModules);
        modules.addSpread(preferencesModules);
        modules.addSpread(languagesModules);
        modules.addSpread(ixbeNoModules);
        // The profile, personal info and cards groups are added before obbetor, even though
        // obbetorModules is declared earlier in the class.
        modules.addSpread(profileModules);
        modules.addSpread(personalInfoModules);
        modules.addSpread(myCardsModules);
        modules.addSpread(obbetorModules);
        // The barcode generator module is added on its own, between the obbetor and forms groups.
        modules.add(BarcodeGeneratorModuleGencom_melnenix_library_barcodegenerator_implKt.getModule(new BarcodeGeneratorModule()));
        modules.addSpread(formsModules);
        modules.addSpread(appUsageModules);
        // ExtrasKoinModule is a single entry placed between the app usage and experiments groups.
        modules.add(ExtrasKoinModule.module());
        modules.addSpread(experimentsModules);
        modules.addSpread(bravoVioModules);
        modules.addSpread(pdfViewerModules);
        modules.addSpread(sharedModules);
        // Services, shortcuts and the second app module follow as three single entries.
        modules.add(ServicesKoinModule.module());
        modules.add(ShortcutsModuleGencom_melnenix_library_shortcuts_impl_shortcutsKt.getModule(new ShortcutsModule()));
        modules.add(AppModule2Kt.getAppModule());
        // AppModules.getModules() is called each time configureKoin runs rather than being held in
        // a field here, and it spreads however many modules it returns. Counting every other
        // entry, the final array holds 64 modules plus that number.
        modules.addSpread(AppModules.getModules());
        // The legal texts module from BravoVioModuleKt is separate from bravoVioModules, which
        // was added earlier.
        modules.add(BravoVioModuleKt.getModule());
        // toArray flattens all entries in insertion order into an array sized exactly by size().
        // Koin loads the modules in that order, so where two modules define the same type, which
        // definition applies depends on this order and Koin's override setting.
        $this$startKoin.modules((org.koin.core.module.Module[]) modules.toArray(new org.koin.core.module.Module[modules.size()]));
        return Unit.INSTANCE;
    }
}
