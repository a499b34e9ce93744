/*
 * Fetches a printer's supply readings over SNMP and publishes them as a single TonerData through
 * LiveData. getTonerDetails starts one GET for the supplies plan, four walks (level, max, supply
 * name, supply type) and an alert-language lookup. Each callback stores its result, sets a
 * completion flag and calls parseSnmpWalkResponse, which does nothing until all six flags are set.
 * The last one to arrive merges the level and max readings and maps them to black, cyan, magenta
 * and yellow through the localised supply names. It then computes rounded percentages and posts
 * either data or an error. Any reported failure posts an error and cancels every executor.
 */
package com.cymelia.experience.ui.datasource;

import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.TonerData;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.SnmpWalkExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TonerDetailsSource {
    private static final String TAG = "TONER_DETAILS";
    /**
     * Replaced with a fresh instance by each request, so callers only see values posted for the
     * request that returned it.
     */
    private MutableLiveData<TonerData> tonerDetailsLiveData;
    private SnmpGetExecutor suppliesPlanReadExecutor;
    private String printerIPAddress;
    /**
     * Raw responses stored by the listeners; initData does not clear them, so the completion flags
     * are what stop a parse from using results left over from an earlier request.
     */
    private Map<String, String> suppliesPlanResponse;
    private Map<String, String> toneNameResponseList;
    private Map<String, String> suppliesResponseListMax;
    private Map<String, String> suppliesResponseListLevel;
    private Map<String, String> suppliesTypeResponseList;
    private SnmpWalkExecutor levelSnmpWalkExecutor, maxSnmpWalkExecutor, tonerNameSnmpWalkExecutor, suppliesTypeWalkExecutor;
    private Map<String, String> suppliesResponseList;
    private LinkedHashMap<String, Integer> tonerLevelList;
    /**
     * Completion flags for the six asynchronous sources, reset by initData and all required to be
     * true before parsing begins.
     */
    private boolean isSuppliesPlanReceived = false;
    private boolean isSnmpWalkLevelCompleted = false;
    private boolean isSnmpWalkMaxCompleted = false;
    private boolean isSnmpWalkTonerCompleted = false;
    private boolean isSnmpWalkSuppliesCompleted = false;
    private boolean isSnmpWalkAlertLanguageCompleted = false;
    private TonerData tonerData;
    private static final String TARGET_OID_LEVEL = "1.3.6.1.2.1.43.11.1.1.9.1";
    private static final String TARGET_OID_MAX = "1.3.6.1.2.1.43.11.1.1.8.1";
    private static final String TARGET_TONE_NAME_OID = "1.3.6.1.2.1.43.11.1.1.6.1";
    private static final String TARGET_SUPPLIES_TYPE_OID = "1.3.6.1.2.1.43.11.1.1.5.1";
    /**
     * Also used as the key for reading the plan string out of the GET response map.
     */
    private static final String TARGET_SUPPLIES_PLAN_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.43";
    /**
     * Request IDs passed to the executors and handed back in the callbacks, which switch on them
     * to route each response.
     */
    private static final String TARGET_LEVEL = "target_level";
    private static final String TARGET_MAX = "target_max";
    private static final String TARGET_TONER_NAME = "target_toner_name";
    private static final String TARGET_SUPPLIES_TYPE = "supplies_type";
    private static final String TARGET_SUPPLIES_PLAN = "target_supplies_plan";
    /**
     * Key fragments used to sort the merged map's entries into level and max readings; the supply
     * index is appended, so index 2 gives "11.1.1.9.1.2".
     */
    private static final String SUPPLIES_LEVEL = "11.1.1.9.1.";
    private static final String SUPPLIES_MAX_OID = "11.1.1.8.1.";
    /**
     * Keys of the percentage map that parseSuppliesResponse returns and TonerData carries.
     */
    private static final String BLACK_TONER = "Black";
    private static final String CYAN_TONER = "Cyan";
    private static final String MAGENTA_TONER = "Magenta";
    private static final String YELLOW_TONER = "Yellow";
    /**
     * English defaults that parseSuppliesResponse overwrites with strings for the alert language;
     * the full words are compared case-insensitively and the short forms case-sensitively.
     */
    private String blackTonerKeyword = "Black";
    private String cyanTonerKeyword = "Cyan";
    private String magentaTonerKeyword = "Magenta";
    private String yellowTonerKeyword = "Yellow";
    private String blackTonerKeywordShort = "(K)";
    private String cyanTonerKeywordShort = "(C)";
    private String magentaTonerKeywordShort = "(M)";
    private String yellowTonerKeywordShort = "(Y)";

    /**
     * Rebuilt on every isMonoPrinter call as 1..n, where n is the number of supply-type entries
     * equal to "3"; only name entries whose index is in this list are treated as toners.
     */
    private ArrayList<Integer> tonerIdentifierList;
    private LanguageModel alertLanguageModel;

    private final SnmpWalkExecutor.SnmpWalkResponseListener snmpWalkResponseListener = new SnmpWalkExecutor.SnmpWalkResponseListener() {

        @Override
        public void onResponseReceived(String requestID, LinkedHashMap<String, String> responseList) {
            // A null list leaves its flag unset, so parsing never reaches the merge for this
            // request and nothing is posted.
            if (responseList != null) {
                switch (requestID) {

                    // The level walk's result goes into suppliesResponseListMax and the max walk's
                    // into suppliesResponseListLevel; both are merged into one map before use, so
                    // this only affects which null check reports a missing list.
                    case TARGET_LEVEL:
                        isSnmpWalkLevelCompleted = true;
                        suppliesResponseListMax = responseList;
                        parseSnmpWalkResponse();
                        break;

                    case TARGET_MAX:
                        isSnmpWalkMaxCompleted = true;
                        suppliesResponseListLevel = responseList;
                        parseSnmpWalkResponse();
                        break;

                    case TARGET_TONER_NAME:
                        isSnmpWalkTonerCompleted = true;
                        toneNameResponseList = responseList;
                        parseSnmpWalkResponse();
                        break;

                    case TARGET_SUPPLIES_TYPE:
                        isSnmpWalkSuppliesCompleted = true;
                        suppliesTypeResponseList = responseList;
                        parseSnmpWalkResponse();
                        break;
                }
            }
        }

        @Override
        public void onResponseFailed(String requestId, int errorCode) {
            // A failure from any one walk posts an error, and sendTonerError then cancels all the
            // other executors.
            sendTonerError(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER)
                            .concat(" ")
                            .concat(AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1))
            );
        }
    };

    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestId, Map<String, String> responseList) {
            // The plan counts as received only when the ID matches and the map is non-null;
            // otherwise parsing keeps waiting.
            if (responseList != null && (requestId.equals(TARGET_SUPPLIES_PLAN))) {
                isSuppliesPlanReceived = true;
                suppliesPlanResponse = responseList;
                parseSnmpWalkResponse();
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String requestId, int errorCode) {
            sendTonerError(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER)
                            .concat(" ")
                            .concat(AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1))
            );
        }
    };


    public TonerDetailsSource() {
        initData();
    }

    /**
     * Gives each request a fresh TonerData and merged map, so toner entries and error state from
     * an earlier request do not carry over.
     */
    private void initData() {
        suppliesResponseList = new LinkedHashMap<>();
        tonerData = new TonerData();
        isSuppliesPlanReceived = isSnmpWalkLevelCompleted = isSnmpWalkMaxCompleted = false;
        isSnmpWalkTonerCompleted = isSnmpWalkSuppliesCompleted = isSnmpWalkAlertLanguageCompleted = false;
    }

    /**
     * Get the toner details from the SNMP WALK
     */
    public MutableLiveData<TonerData> getTonerDetails(String printerIPAddress) {

        /** Reset the previous data with each new request */
        this.printerIPAddress = printerIPAddress;
        // Clears the flags before any executor starts, so a callback from this request cannot see
        // stale completion flags.
        initData();

        tonerDetailsLiveData = new MutableLiveData<>();

        // Started first because parseSuppliesResponse needs alertLanguageModel to localise the
        // colour keywords, and its flag is one of the six gates.
        loadCurrentAlertLanguage();

        /** Get the supplies plan readings */
        suppliesPlanReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        // The GET and the four walks run concurrently and may complete in any order; whichever
        // finishes last triggers the full parse.
        suppliesPlanReadExecutor.execute(TARGET_SUPPLIES_PLAN, printerIPAddress, TARGET_SUPPLIES_PLAN_OID);

        levelSnmpWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        levelSnmpWalkExecutor.execute(TARGET_LEVEL, printerIPAddress, TARGET_OID_LEVEL, 2);

        maxSnmpWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        maxSnmpWalkExecutor.execute(TARGET_MAX, printerIPAddress, TARGET_OID_MAX, 2);

        tonerNameSnmpWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        tonerNameSnmpWalkExecutor.execute(TARGET_TONER_NAME, printerIPAddress, TARGET_TONE_NAME_OID, 2);

        suppliesTypeWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        suppliesTypeWalkExecutor.execute(TARGET_SUPPLIES_TYPE, printerIPAddress, TARGET_SUPPLIES_TYPE_OID, 2);

        // Returned before any result arrives; it is filled through postValue once parsing ends or
        // a request fails.
        return tonerDetailsLiveData;
    }

    /**
     * Load current alert language
     */
    private void loadCurrentAlertLanguage() {
        AlertLanguageDataSource alertDataSource = new AlertLanguageDataSource();
        alertDataSource.getAlertData(printerIPAddress, 0, alertData -> {
            // If the lookup errors or returns nothing, an English language model is used, so
            // keyword matching still has a language code.
            if (alertData == null || alertData.isError()) {
                alertLanguageModel = LanguageModel
                        .getAlertLanguagesByLanguageCode(AppData.getInstance().getApplication(), 1, "en");
            } else {
                // Sets the flag on both paths, so a failed language lookup delays the parse but
                // never blocks it.
                alertLanguageModel = alertData.getLanguageModel();
            }
            isSnmpWalkAlertLanguageCompleted = true;
            parseSnmpWalkResponse();
        });
    }

    /**
     * Lighter request that reads only the supplies plan. It uses its own listener and posts as
     * soon as the GET succeeds, so the resulting TonerData has a plan but no toner levels or mono
     * flag.
     */
    public MutableLiveData<TonerData> getSuppliesPlan(String printerIPAddress) {

        /** Reset the previous data with each new request */
        this.printerIPAddress = printerIPAddress;
        initData();

        tonerDetailsLiveData = new MutableLiveData<>();

        /** Get the supplies plan readings */
        suppliesPlanReadExecutor = new SnmpGetExecutor(new SnmpGetExecutor.SnmpGetResponseListener() {
            @Override
            public void onGetSNMPRequestSuccess(String requestId, Map<String, String> responseList) {
                if (responseList != null && (requestId.equals(TARGET_SUPPLIES_PLAN))) {
                    isSuppliesPlanReceived = true;
                    suppliesPlanResponse = responseList;
                    // The plan string is looked up by the full OID, so a response keyed
                    // differently yields a null plan that is still posted as success.
                    String suppliesPlan = suppliesPlanResponse.get(TARGET_SUPPLIES_PLAN_OID);
                    tonerData.setSuppliesPlan(suppliesPlan);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Populate toner level");
                    sendTonerDetailsData();
                }
            }

            @Override
            public void onGetSNMPRequestFailed(String requestId, int errorCode) {
                sendTonerError(AppData.getInstance().getApplication()
                        .getString(R.string.SDE_UNABLE_READ_PRINTER)
                        .concat(" ")
                        .concat(AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1))
                );
            }
        });

        suppliesPlanReadExecutor.execute(TARGET_SUPPLIES_PLAN, printerIPAddress, TARGET_SUPPLIES_PLAN_OID);

        return tonerDetailsLiveData;
    }

    private void parseSnmpWalkResponse() {

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isSnmpWalkMaxCompleted == " + isSnmpWalkMaxCompleted + ", isSnmpWalkLevelCompleted" + isSnmpWalkLevelCompleted + ", isSuppliesPlanReceived ==" + isSuppliesPlanReceived + ", isSnmpWalkTonerCompleted == " + isSnmpWalkTonerCompleted + ", isSnmpWalkSuppliesCompleted == " + isSnmpWalkSuppliesCompleted);

        // Runs only once all six sources have reported; earlier calls just log the flag state and
        // return.
        if (isSnmpWalkLevelCompleted && isSuppliesPlanReceived
                && isSnmpWalkMaxCompleted && isSnmpWalkTonerCompleted && isSnmpWalkSuppliesCompleted && isSnmpWalkAlertLanguageCompleted) {

            if (suppliesResponseListMax != null) {
                // Both walks' entries go into one map; their keys differ in the SUPPLIES_LEVEL or
                // SUPPLIES_MAX_OID fragment, so entries from one walk do not overwrite the
                // other's.
                suppliesResponseList.putAll(suppliesResponseListMax);

                if (suppliesResponseListLevel == null) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "suppliesResponseListLevel is null");
                    sendTonerError(AppData.getInstance().getApplication()
                            .getString(R.string.SDE_UNABLE_READ_PRINTER)
                            .concat(" ")
                            .concat(AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1))
                    );
                    return;
                }

                suppliesResponseList.putAll(suppliesResponseListLevel);

                if (suppliesResponseList != null && AppData.getInstance().getApplication() != null) {
                    /** Calculate the toner percentages from the level and max values */
                    tonerLevelList = parseSuppliesResponse(suppliesResponseList);
                    // An empty percentage map means no colour had both a level and a max reading,
                    // which is reported as a read failure, as is a missing plan.
                    if (!tonerLevelList.isEmpty() && suppliesPlanResponse != null) {

                        /** Data parsing complete */
                        String suppliesPlan = suppliesPlanResponse.get(TARGET_SUPPLIES_PLAN_OID);
                        tonerData.setTonerLevelList(tonerLevelList);
                        tonerData.setSuppliesPlan(suppliesPlan);
                        // Calls isMonoPrinter again, which rebuilds tonerIdentifierList from the
                        // same supply-type data, so the flag matches the one used during parsing.
                        tonerData.setMonoPrinter(isMonoPrinter());

                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Populate toner level");
                        sendTonerDetailsData();

                    } else {
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get the toner details");
                        sendTonerError(
                                AppData.getInstance().getApplication()
                                        .getString(R.string.SDE_UNABLE_READ_PRINTER)
                                        .concat(" ")
                                        .concat(AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1))
                        );
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get the toner details");
                    sendTonerError(
                            AppData.getInstance().getApplication()
                                    .getString(R.string.SDE_UNABLE_READ_PRINTER)
                                    .concat(" ")
                                    .concat(AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1))
                    );
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SuppliesResponseListMax is null");
                sendTonerError(
                        AppData.getInstance().getApplication()
                                .getString(R.string.SDE_UNABLE_READ_PRINTER)
                                .concat(" ")
                                .concat(AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1))
                );
            }
        }
    }

    /**
     * Method to parse and calculate percentage of the responses
     */
    private LinkedHashMap<String, Integer> parseSuppliesResponse(Map<String, String> map) {
        String oid, value, tonerName;
        // Colour defaults are black 1, yellow 2, magenta 3, cyan 4; on a mono printer the colour
        // IDs stay 0 and only black is looked up.
        int kTonerId = 1, yTonerId = 0, mTonerId = 0, cTonerId = 0, foundTonerIndex = 1;
        int availableTonerCount = 0;

        boolean isMonoPrinter = isMonoPrinter();
        /** Default toner ids */
        if (isMonoPrinter) {
            /** Set the primary black id as 1 for mono printer , there will be only one line */
            kTonerId = 1;
        } else {
            /** Assign default toner ids incase the certain one is not found from supplies name */
            yTonerId = 2;
            mTonerId = 3;
            cTonerId = 4;
        }

        /** Get the hashmap for storing the toner information  */
        LinkedHashMap<String, Double> suppliesMaxCollection = new LinkedHashMap<>();
        LinkedHashMap<String, Double> suppliesLevelCollection = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> suppliesPercentageCollection = new LinkedHashMap<>();

        /** Null check to avoid crash */
        if (AppData.getInstance().getApplication() != null) {

            /**
             * Get the localised toner keyword values from the resources
             * to compare with the supplies names
             */
            blackTonerKeyword = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.BLACK_TONER, alertLanguageModel.getLanguageCode());
            // Each keyword is re-read for the current alert language on every parse, so supply
            // names reported in that language can still be matched.
            cyanTonerKeyword = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.CYAN_TONER, alertLanguageModel.getLanguageCode());
            magentaTonerKeyword = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.MAGENTA_TONER, alertLanguageModel.getLanguageCode());
            yellowTonerKeyword = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.YELLOW_TONER, alertLanguageModel.getLanguageCode());

            blackTonerKeywordShort = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.BLACK_TONER_SHORT, alertLanguageModel.getLanguageCode());
            cyanTonerKeywordShort = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.CYAN_TONER_SHORT, alertLanguageModel.getLanguageCode());
            magentaTonerKeywordShort = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.MAGENTA_TONER_SHORT, alertLanguageModel.getLanguageCode());
            yellowTonerKeywordShort = UiUtils.getLocalisedStringValue(AppData.getInstance().getApplication(), R.string.YELLOW_TONER_SHORT, alertLanguageModel.getLanguageCode());


            for (String key : toneNameResponseList.keySet()) {
                tonerName = toneNameResponseList.get(key);
                // Read toner identifier
                String toneResIdentifier = key.substring(key.length() - 1);
                // Uses only the last character of the key as the supply index, so a key ending
                // ".3" gives index 3.
                foundTonerIndex = Integer.parseInt(toneResIdentifier);

                if (tonerName != null) {
                    // Name entries whose index is not in tonerIdentifierList are skipped and do
                    // not count toward the four-toner limit.
                    if (tonerIdentifierList.contains(foundTonerIndex)) {
                        // The colours are tested in a fixed order (black, cyan, magenta, yellow),
                        // so a name containing more than one keyword is assigned to the first one
                        // that matches.
                        if (tonerName.toLowerCase().contains(blackTonerKeyword.toLowerCase())
                                || tonerName.contains(blackTonerKeywordShort)) {
                            /** Get the actual black toner ID */
                            kTonerId = foundTonerIndex;
                        } else if (tonerName.toLowerCase().contains(cyanTonerKeyword.toLowerCase())
                                || tonerName.contains(cyanTonerKeywordShort)) {
                            cTonerId = foundTonerIndex;
                        } else if (tonerName.toLowerCase().contains(magentaTonerKeyword.toLowerCase())
                                || tonerName.contains(magentaTonerKeywordShort)) {
                            mTonerId = foundTonerIndex;
                        } else if (tonerName.toLowerCase().contains(yellowTonerKeyword.toLowerCase())
                                || tonerName.contains(yellowTonerKeywordShort)) {
                            yTonerId = foundTonerIndex;
                        }
                        // On a mono printer the first listed supply becomes black whether or not
                        // its name matched, and the search stops there.
                        if (isMonoPrinter) {
                            /** Only one toner on a mono printer, stop searching */
                            kTonerId = foundTonerIndex;
                            break;
                        }
                        // Counts every listed supply, matched or not, and the colour search stops
                        // after four, so later name entries are ignored.
                        availableTonerCount = availableTonerCount + 1;
                    }
                }
                /** Break if toner count is 4 except mono printer */
                if (!isMonoPrinter && availableTonerCount == 4) {
                    break;
                }
            }


            Iterator iter = map.keySet().iterator();

            // The merged map is scanned once; each key is checked against both fragments and
            // against all four colour IDs.
            if (kTonerId != 0) {
                while (iter.hasNext()) {
                    oid = String.valueOf(iter.next());

                    if (oid.contains(SUPPLIES_MAX_OID)) {
                        value = map.get(oid);
                        if (value != null) {
                            Double maxValue = Double.parseDouble(value);
                            // Uses endsWith, so with kTonerId 1 only a key ending "11.1.1.8.1.1"
                            // sets the black maximum; a key matching two IDs would fill both
                            // colours.
                            if (oid.endsWith(SUPPLIES_MAX_OID + kTonerId)) {
                                suppliesMaxCollection.put(BLACK_TONER, maxValue);
                            }
                            if (oid.endsWith(SUPPLIES_MAX_OID + yTonerId)) {
                                suppliesMaxCollection.put(YELLOW_TONER, maxValue);
                            }
                            if (oid.endsWith(SUPPLIES_MAX_OID + mTonerId)) {
                                suppliesMaxCollection.put(MAGENTA_TONER, maxValue);
                            }
                            if (oid.endsWith(SUPPLIES_MAX_OID + cTonerId)) {
                                suppliesMaxCollection.put(CYAN_TONER, maxValue);
                            }
                        }
                    }

                    if (oid.contains(SUPPLIES_LEVEL)) {
                        value = map.get(oid);
                        if (value != null) {
                            Double suppliesLevelValue = Double.parseDouble(value);
                            if (oid.endsWith(SUPPLIES_LEVEL + kTonerId)) {
                                suppliesLevelCollection.put(BLACK_TONER, suppliesLevelValue);

                            }
                            if (oid.endsWith(SUPPLIES_LEVEL + yTonerId)) {
                                suppliesLevelCollection.put(YELLOW_TONER, suppliesLevelValue);
                            }
                            if (oid.endsWith(SUPPLIES_LEVEL + mTonerId)) {
                                suppliesLevelCollection.put(MAGENTA_TONER, suppliesLevelValue);
                            }
                            if (oid.endsWith(SUPPLIES_LEVEL + cTonerId)) {
                                suppliesLevelCollection.put(CYAN_TONER, suppliesLevelValue);
                            }
                        }
                    }
                }
            }

            // Only colours with both a max and a level reading get a percentage, so a colour
            // missing either one is left out of the result.
            for (Map.Entry<String, Double> entry : suppliesMaxCollection.entrySet()) {
                if (!suppliesLevelCollection.isEmpty() && entry != null && entry.getKey() != null) {
                    if (suppliesLevelCollection.containsKey(entry.getKey())) {
                        double levelData = suppliesLevelCollection.get(entry.getKey());
                        // Level readings of zero or below count as empty, giving 0%.
                        if (levelData <= 0) {
                            levelData = 0;
                        }

                        // For level 1500 and max 6000, 1500 / 6000 * 100 = 25.0, cast to 25; the
                        // cast truncates, so 24.9 becomes 24 before rounding.
                        int percentageValue = ((int) ((levelData / entry.getValue()) * 100));

                        /** Round to a multiple of 5 */
                        percentageValue = getRoundedPercentage(percentageValue);

                        suppliesPercentageCollection.put(entry.getKey(), percentageValue);
                    }
                }
            }
        }

        return suppliesPercentageCollection;
    }

    private int getRoundedPercentage(int percentageValue) {

        // Rounds to the nearest multiple of 5, with remainders of 3 and 4 rounding up: 47 has
        // remainder 2 and gives 45; 48 has remainder 3 and gives 50; 100 stays 100.
        int remainder = percentageValue % 5;

        if (remainder < 3) {
            /** Remainder less than 3, round down to the previous multiple of 5 */
            return percentageValue - remainder;
        } else {
            /** Remainder 3 or 4, round up to the next multiple of 5 */
            return (percentageValue + 5) - remainder;
        }
    }

    /**
     * Method to check whether printer is mono or not
     */
    private boolean isMonoPrinter() {
        boolean isMonoPrinter;
        int monoSuppliesCount = 0;
        // Rebuilt on each call, so repeated calls produce the same list rather than appending to
        // it.
        tonerIdentifierList = new ArrayList<>();
        try {
            for (String oid : suppliesTypeResponseList.keySet()) {
                String value = suppliesTypeResponseList.get(oid);
                /** Count the supplies of type 3 */
                if (value != null && value.equals("3")) {
                    // The list holds running counts, not supply indexes: three type-"3" entries
                    // give [1, 2, 3] wherever they appear in the walk.
                    monoSuppliesCount = monoSuppliesCount + 1;
                    tonerIdentifierList.add(monoSuppliesCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the supply-type map is null, the loop throws, the exception is logged and the
            // count stays 0, so the printer is reported as colour and the identifier list is
            // empty.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on isMonoPrinter(): " + e.getMessage());
        }
        // Mono means exactly one supply of type "3"; zero such supplies or two or more are treated
        // as colour.
        isMonoPrinter = monoSuppliesCount == 1;
        return isMonoPrinter;
    }

    private void sendTonerDetailsData() {
        if (tonerDetailsLiveData != null) {
            // Clears error fields that may be left on the shared TonerData, so a success is never
            // posted with a stale error message.
            tonerData.setErrorMessage(null);
            tonerData.setError(false);
            // postValue allows posting from the executor callback threads; LiveData delivers the
            // value on the main thread.
            tonerDetailsLiveData.postValue(tonerData);
        }
        // Success also cancels every executor, so a late callback cannot start a second parse for
        // this request.
        cancelLoadingTonerDetails();
    }

    /**
     * Marks the current TonerData as an error and leaves any fields already set on it in place.
     */
    private void sendTonerError(String errorMessage) {
        tonerData.setError(true);
        tonerData.setErrorMessage(errorMessage);
        if (tonerDetailsLiveData != null) {
            tonerDetailsLiveData.postValue(tonerData);
        }
        cancelLoadingTonerDetails();
    }

    /**
     * Public so callers can stop an ongoing request; null checks cover executors that have not
     * been created yet.
     */
    public void cancelLoadingTonerDetails() {
        if (levelSnmpWalkExecutor != null) levelSnmpWalkExecutor.cancel();
        if (maxSnmpWalkExecutor != null) maxSnmpWalkExecutor.cancel();
        if (tonerNameSnmpWalkExecutor != null) tonerNameSnmpWalkExecutor.cancel();
        if (suppliesTypeWalkExecutor != null) suppliesTypeWalkExecutor.cancel();
        if (suppliesPlanReadExecutor != null) suppliesPlanReadExecutor.cancel();
    }

}
