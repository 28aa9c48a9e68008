package org.fenrevio.shrutibox;

/**
 * Data-binding property ids, kept by hand in the shape the data-binding compiler writes (no
 * compiler runs here). One list for the app: the ids below 152 are the ones the kept binding
 * classes compare. The library modules' BR classes inherit these fields.
 */
public class BR {
    public static final int _all = 0;
    public static final int currentSheetName = 10;
    public static final int buttonContentDescription = 15;
    public static final int state = 16;
    public static final int label = 17;
    public static final int elapsedText = 18;
    public static final int status = 22;
    public static final int firstSwaram = 28;
    public static final int shrutiBoxTrialLicense = 29;
    public static final int shrutiBoxPremium = 30;
    public static final int shrutiBoxPlusPremiumAndTrialAndBasic = 32;
    public static final int forever = 38;
    public static final int tempoSpannable = 64;
    public static final int buttonIcon = 78;
    public static final int title = 81;
    public static final int purchaseDetails = 84;
    public static final int duration = 90;
    public static final int longDurationAvailable = 91;
    public static final int longDurationUnlocked = 92;
    public static final int longDurationLockVisibility = 93;
    public static final int mediumDurationAvailable = 94;
    public static final int mediumDurationUnlocked = 95;
    public static final int mediumDurationLockVisibility = 96;
    public static final int nonstopDurationAvailable = 97;
    public static final int nonstopDurationUnlocked = 98;
    public static final int nonstopDurationLockVisibility = 99;
    public static final int shortDurationAvailable = 100;
    public static final int shortDurationUnlocked = 101;
    public static final int shortDurationLockVisibility = 102;
    public static final int shorterDurationAvailable = 103;
    public static final int shorterDurationUnlocked = 104;
    public static final int shorterDurationLockVisibility = 105;
    public static final int remainingText = 119;
    public static final int tempo = 141;
    public static final int trialIntimationText = 145;
    public static final int tier = 151;
    public static final int description = 152;
    public static final int displayText = 153;
    public static final int fineTune = 154;
    public static final int fineTuneText = 155;
    public static final int formattedSpan = 156;
    public static final int gender = 157;
    public static final int kattai = 158;
    public static final int low = 159;
    public static final int lowAvailable = 160;
    public static final int note = 161;
    public static final int sixOrHigher = 162;
    public static final int subtitle = 163;
    public static final int summary = 164;
    public static final int volume = 165;
    public static final int free = 166;
    public static final int intimationSpannable = 167;
    public static final int intimationText = 168;
    public static final int offer = 169;
    public static final int premium = 170;
    public static final int premiumGranted = 171;
    public static final int premiumPurchased = 172;
    public static final int taskStatus = 173;
    public static final int trial = 174;
    public static final int trialActive = 175;
    public static final int trialExpired = 176;
    public static final int trialStart = 177;
    public static final int trialStatus = 178;
    public static final int trialUsed = 179;
    public static final int userTier = 180;
    // variables the kept bindings notify from their setters (numbers as the bindings notify them)
    public static final int context = 11;
    public static final int cloudState = 23;
    public static final int presenter = 83;
    public static final int tempoState = 89;
    public static final int playbackHolder = 106;
    public static final int playbackState = 107;
    public static final int viewModel = 108;
    public static final int trialStatusViewModel = 110;
    public static final int tamburaController = 139;
    public static final int trialViewModel = 148;
    public static final int licenseStatus = 150;
    // variables that shared a number with another name above
    public static final int audioItem = 181;
    public static final int premiumViewModel = 182;
    public static final int tamburaViewModel = 183;
    public static final int premiumFeatures = 184;
    public static final int licenseText = 185;
    public static final int tuner = 186;
    public static final int volumeManager = 187;
}
