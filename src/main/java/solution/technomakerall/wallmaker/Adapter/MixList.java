/*
 * A read-only holder for one settings record, filled in a single constructor call from positional
 * strings. The constructor copies a subset of its arguments into fields, and each getter hands
 * back one field unchanged. There are no setters, so a MixList never changes after it is built. No
 * value is parsed, trimmed, defaulted or checked for null. A caller that needs a number or a flag
 * converts the string itself, and a null passed in comes back out as null.
 */
package solution.technomakerall.wallmaker.Adapter;

/**
 * The app-wide settings of the "allMixDataList" reply (getAllMixData.php). The constructor takes
 * all 67 values in the order NewInformationActivity reads them; only the values some screen reads
 * are kept.
 */
public class MixList {

    /**
     * Every field is a plain String assigned only in the constructor. Fields stay non-final, yet
     * nothing in the class writes to them again.
     */
    private String shareBoxApkFileName;
    private String shareBoxValue;
    /**
     * Ad-related values, kept in the same relative order as their constructor parameters.
     */
    private String admobAdLayout;
    private String admobAppodealid;
    private String admobBannerid;
    private String admobDatabaseUse;
    private String admobDownloadButtonShowOrNot;
    private String admobForPathFirebaseUseOrNot;
    private String admobInterstitialid;
    private String admobMovieParts;
    private String admobNativeid;
    private String admobPathUrl;
    private String admobPlayerSuggestionList;
    private String appMobSuggestionList;
    private String admobUrlPath;
    private String admobVideoid;
    private String admobWebSeriesSeason;
    /**
     * App-close values. Their getters are getAdmobAppCloseImageUrl, getAppCloseText and
     * getAppCloseValue.
     */
    private String appCloseImageUrl;
    private String appCloseText;
    private String appCloseValue;
    private String appDownloadLinklink;
    private String appDownloadLinkShowOrNot;
    /**
     * Version-prompt values, stored in the order appVersionAppName through appVersionValue,
     * matching the constructor.
     */
    private String appVersionAppName;
    private String appVersionBackButtonPress;
    private String appVersionFlag;
    private String appVersionImageUrl;
    private String appVersionPlayStoreUpdateShow;
    private String appVersionShowDialogBoxOrNot;
    private String appVersionSize;
    private String appVersionText;
    private String appVersionUrl;
    private String appVersionValue;
    /**
     * Values for the share image, its share text and the rating box.
     */
    private String shareImageImageUrl;
    private String shareImageShareText;
    private String showRatingBoxValue;
    /**
     * New-information values. The last one is read through getNewInfoShowIconOrNotValue, whose
     * name differs from the field's.
     */
    private String newInformationTitle;
    private String newInformationMessage;
    private String newInformationImageUrl;
    private String newInfoShowIconOrNot;

    /**
     * All 67 parameters are Strings, so the compiler cannot catch two arguments swapped or shifted
     * by one. A call that drops or adds a value still compiles whenever the count comes out right.
     * Each argument lands in whatever slot its position gives it. Only 39 of the arguments are
     * stored. id, appName, appSize, appSizeUrl, the ten finalAppClose values, the three topMessage
     * values, admobAppClose, the four downloadOtherApkFile values, navigationSliderPosterImageUrl,
     * the three newInstructionDialogBox values and both onlyLatestList values are accepted and
     * then discarded.
     */
    public MixList(String id,
                   String appName,
                   String appSize,
                   String appSizeUrl,
                   String finalAppCloseAnyText,
                   String finalAppCloseAppName,
                   String finalAppCloseButtonText,
                   String finalAppCloseContact,
                   String finalAppCloseDownloadLink,
                   String finalAppCloseDownloadLocation,
                   String finalAppCloseDownloadThroughButtonLink,
                   String finalAppCloseFlag,
                   String finalAppCloseSubTitle,
                   String finalAppCloseTitle,
                   String shareBoxApkFileName,
                   String shareBoxValue,
                   String topMessagesMessage,
                   String topMessageText,
                   String topMessageValue,
                   String admobAdLayout,
                   String admobAppClose,
                   String admobAppodealid,
                   String admobBannerid,
                   String admobDatabaseUse,
                   String admobDownloadButtonShowOrNot,
                   String admobForPathFirebaseUseOrNot,
                   String admobInterstitialid,
                   String admobMovieParts,
                   String admobNativeid,
                   String admobPathUrl,
                   String admobPlayerSuggestionList,
                   String appMobSuggestionList,
                   String admobUrlPath,
                   String admobVideoid,
                   String admobWebSeriesSeason,
                   String appCloseImageUrl,
                   String appCloseText,
                   String appCloseValue,
                   String appDownloadLinklink,
                   String appDownloadLinkShowOrNot,
                   String appVersionAppName,
                   String appVersionBackButtonPress,
                   String appVersionFlag,
                   String appVersionImageUrl,
                   String appVersionPlayStoreUpdateShow,
                   String appVersionShowDialogBoxOrNot,
                   String appVersionSize,
                   String appVersionText,
                   String appVersionUrl,
                   String appVersionValue,
                   String downloadOtherApkFileApkUrl,
                   String downloadOtherApkFileAppName,
                   String downloadOtherApkFileText,
                   String downloadOtherApkFileValue,
                   String navigationSliderPosterImageUrl,
                   String newInstructionDialogBoxImageUrl,
                   String newInstructionDialogBoxText,
                   String newInstructionDialogBoxValue,
                   String onlyLatestListValue,
                   String onlyLatestListWebSeriesValue,
                   String shareImageImageUrl,
                   String shareImageShareText,
                   String showRatingBoxValue,
                   String newInformationTitle,
                   String newInformationMessage,
                   String newInformationImageUrl,
                   String newInfoShowIconOrNot) {
        // Assignments follow the parameter order, skipping the discarded parameters. Storing a
        // discarded value later needs a new field, an assignment here and a getter.
        this.shareBoxApkFileName = shareBoxApkFileName;
        this.shareBoxValue = shareBoxValue;
        this.admobAdLayout = admobAdLayout;
        this.admobAppodealid = admobAppodealid;
        this.admobBannerid = admobBannerid;
        this.admobDatabaseUse = admobDatabaseUse;
        this.admobDownloadButtonShowOrNot = admobDownloadButtonShowOrNot;
        this.admobForPathFirebaseUseOrNot = admobForPathFirebaseUseOrNot;
        this.admobInterstitialid = admobInterstitialid;
        this.admobMovieParts = admobMovieParts;
        this.admobNativeid = admobNativeid;
        this.admobPathUrl = admobPathUrl;
        this.admobPlayerSuggestionList = admobPlayerSuggestionList;
        this.appMobSuggestionList = appMobSuggestionList;
        this.admobUrlPath = admobUrlPath;
        this.admobVideoid = admobVideoid;
        this.admobWebSeriesSeason = admobWebSeriesSeason;
        this.appCloseImageUrl = appCloseImageUrl;
        this.appCloseText = appCloseText;
        this.appCloseValue = appCloseValue;
        this.appDownloadLinklink = appDownloadLinklink;
        this.appDownloadLinkShowOrNot = appDownloadLinkShowOrNot;
        this.appVersionAppName = appVersionAppName;
        this.appVersionBackButtonPress = appVersionBackButtonPress;
        this.appVersionFlag = appVersionFlag;
        this.appVersionImageUrl = appVersionImageUrl;
        this.appVersionPlayStoreUpdateShow = appVersionPlayStoreUpdateShow;
        this.appVersionShowDialogBoxOrNot = appVersionShowDialogBoxOrNot;
        this.appVersionSize = appVersionSize;
        this.appVersionText = appVersionText;
        this.appVersionUrl = appVersionUrl;
        this.appVersionValue = appVersionValue;
        this.shareImageImageUrl = shareImageImageUrl;
        this.shareImageShareText = shareImageShareText;
        this.showRatingBoxValue = showRatingBoxValue;
        this.newInformationTitle = newInformationTitle;
        this.newInformationMessage = newInformationMessage;
        this.newInformationImageUrl = newInformationImageUrl;
        this.newInfoShowIconOrNot = newInfoShowIconOrNot;
    }

    /**
     * Each getter returns its field exactly as the constructor received it.
     */
    public String getShareBoxApkFileName() {
        return shareBoxApkFileName;
    }

    public String getShareBoxValue() {
        return shareBoxValue;
    }

    public String getAdmobAdLayout() {
        return admobAdLayout;
    }

    public String getAdmobAppodealid() {
        return admobAppodealid;
    }

    public String getAdmobBannerid() {
        return admobBannerid;
    }

    public String getAdmobDatabaseUse() {
        return admobDatabaseUse;
    }

    public String getAdmobDownloadButtonShowOrNot() {
        return admobDownloadButtonShowOrNot;
    }

    public String getAdmobForPathFirebaseUseOrNot() {
        return admobForPathFirebaseUseOrNot;
    }

    public String getAdmobInterstitialid() {
        return admobInterstitialid;
    }

    public String getAdmobMovieParts() {
        return admobMovieParts;
    }

    public String getAdmobNativeid() {
        return admobNativeid;
    }

    public String getAdmobPathUrl() {
        return admobPathUrl;
    }

    public String getAdmobPlayerSuggestionList() {
        return admobPlayerSuggestionList;
    }

    public String getAppMobSuggestionList() {
        return appMobSuggestionList;
    }

    public String getAdmobUrlPath() {
        return admobUrlPath;
    }

    public String getAdmobVideoid() {
        return admobVideoid;
    }

    public String getAdmobWebSeriesSeason() {
        return admobWebSeriesSeason;
    }

    /**
     * The "Admob" in this name does not match the field it returns. It returns appCloseImageUrl,
     * the same value family as getAppCloseText and getAppCloseValue.
     */
    public String getAdmobAppCloseImageUrl() {
        return appCloseImageUrl;
    }

    public String getAppCloseText() {
        return appCloseText;
    }

    public String getAppCloseValue() {
        return appCloseValue;
    }

    /**
     * The doubled "link" in the name is copied from the field, so callers must use this exact
     * spelling.
     */
    public String getAppDownloadLinklink() {
        return appDownloadLinklink;
    }

    public String getAppDownloadLinkShowOrNot() {
        return appDownloadLinkShowOrNot;
    }

    public String getAppVersionAppName() {
        return appVersionAppName;
    }

    public String getAppVersionBackButtonPress() {
        return appVersionBackButtonPress;
    }

    public String getAppVersionFlag() {
        return appVersionFlag;
    }

    public String getAppVersionImageUrl() {
        return appVersionImageUrl;
    }

    public String getAppVersionPlayStoreUpdateShow() {
        return appVersionPlayStoreUpdateShow;
    }

    public String getAppVersionShowDialogBoxOrNot() {
        return appVersionShowDialogBoxOrNot;
    }

    public String getAppVersionSize() {
        return appVersionSize;
    }

    public String getAppVersionText() {
        return appVersionText;
    }

    public String getAppVersionUrl() {
        return appVersionUrl;
    }

    public String getAppVersionValue() {
        return appVersionValue;
    }

    /**
     * Share-image and rating getters, returning stored strings with no interpretation.
     */
    public String getShareImageImageUrl() {
        return shareImageImageUrl;
    }

    public String getShareImageShareText() {
        return shareImageShareText;
    }

    public String getShowRatingBoxValue() {
        return showRatingBoxValue;
    }

    /**
     * The new-information title, message and image URL are returned as given, and any of them may
     * be null if the caller passed null.
     */
    public String getNewInformationTitle() {
        return newInformationTitle;
    }

    public String getNewInformationMessage() {
        return newInformationMessage;
    }

    public String getNewInformationImageUrl() {
        return newInformationImageUrl;
    }

    /**
     * The getter name adds "Value", but it returns the newInfoShowIconOrNot field.
     */
    public String getNewInfoShowIconOrNotValue() {
        return newInfoShowIconOrNot;
    }
}
