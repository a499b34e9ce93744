/*
 * Builds the list of printer models that support secure print from a remote JSON object with two
 * arrays. The result is the supported models minus any model listed for removal.
 */
package com.cymelia.printeradding.firebase.remoteconfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurePrinterModelParser {

    private ArrayList<String> securePrinterModels;

    public SecurePrinterModelParser() {
        securePrinterModels = new ArrayList<>();
    }

    public SecurePrinterModelParser parser(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray securePrintModelArray = jsonObject.getJSONArray("secure_print_supported_model");
            // Both arrays are required. If either key is missing, the exception is thrown before
            // any model is added, and the list stays empty.
            JSONArray removedSecurePrintModelArray = jsonObject.getJSONArray("remove_secure_print_support_model");
            Set<String> removedSecurePrintModels = new HashSet<>();
            for (int i=0; i < removedSecurePrintModelArray.length(); i++){
                removedSecurePrintModels.add(removedSecurePrintModelArray.getString(i));
            }
            // Example: supported ["A","B","A"] and removed ["B"] give ["A","A"], because the order
            // and duplicates of the supported array are kept.
            for (int i = 0; i < securePrintModelArray.length(); i++) {
                String printModel = securePrintModelArray.getString(i);
                if (!removedSecurePrintModels.contains(printModel)){
                    securePrinterModels.add(printModel);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Returns the internal list itself, and a second parser() call on the same instance appends to
     * it.
     */
    public ArrayList<String> getSecurePrinterModels() {
        return this.securePrinterModels;
    }
}
