/*
 * Wraps an Android NdefMessage in an ndeftools Message once, in the constructor, and then answers
 * several queries by reading that shared, never-modified message. getMacAddress and
 * getIPv4AndUUIDValues scan for handover-select records, follow each alternative carrier's
 * auxiliary data references to records with matching ids through getRecord, and read the first
 * network-identity record they reach. getVendorName looks only at the first record and needs the
 * carrier's own reference to resolve to a connected-carrier record, via isConnectionCarrier,
 * before it reads a device-info record. getWifiDAndSerialNumberValues instead takes its values
 * from the first MIME media record. If parsing failed, m_Message is null and each query returns
 * null or an array of nulls.
 */
package com.cymelia.nfcparser;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.ndeftools.Message;
import org.ndeftools.MimeRecord;
import org.ndeftools.Record;
import org.ndeftools.wellknown.handover.AlternativeCarrierRecord;
import org.ndeftools.wellknown.handover.DeviceInfoRecord;
import org.ndeftools.wellknown.handover.HandoverSelectRecord;
import org.ndeftools.wellknown.handover.NetworkIdentityRecord;
import org.ndeftools.wellknown.handover.VerbRecord;

public class NDEFParser {

    /**
     * Stays null when the constructor's parse throws FormatException; each public query tests it
     * before touching any record.
     */
    Message m_Message = null;

    private static final String TAG = "NDEFParser";

    /**
     * The FormatException is swallowed, so a caller learns of a malformed message only from the
     * null results of the later queries.
     */
    public NDEFParser(NdefMessage message) {
        try {
            m_Message = new Message(message);
        } catch (FormatException e) {
            // a malformed message leaves m_Message null
        }
    }

    /**
     * Returns as soon as it finds a non-empty MAC string. Example: record 0 is a handover-select
     * record whose one carrier lists the reference "a", and the record with id bytes "a" is a
     * network-identity record with a non-empty MAC, so that string is returned at once. An empty
     * MAC string is kept and the search goes on, so the result can be empty rather than null.
     */
    public String getMacAddress() {
        String macAddress = null;

        if (m_Message != null) {
            for (int i = 0; i < m_Message.size(); i++) {

                byte[] type = m_Message.get(i).getRecordType();
                // Record types are byte arrays, so Arrays.equals compares their contents; a plain
                // equals would compare array identity and never match.
                if (Arrays.equals(type, NdefRecord.RTD_HANDOVER_SELECT)) {
                    Log.i(TAG, "XWA: Valid RTD_HANDOVER_SELECT record type[MacAddress]");
                    // The cast needs the ndeftools Message to have built a HandoverSelectRecord
                    // for this type; any other Record subclass would throw ClassCastException.
                    HandoverSelectRecord hsRecord = (HandoverSelectRecord) m_Message.get(i);

                    List<AlternativeCarrierRecord> altCarriers = hsRecord.getAlternativeCarriers();
                    for (AlternativeCarrierRecord car : altCarriers) {
                        List<String> auxRefs = car.getAuxiliaryDataReferences();
                        if (auxRefs != null) {
                            Log.i(TAG, "XWA: auxRefs is not null[MacAddress]");
                            for (int j = 0; j < auxRefs.size(); j++) {
                                // The reference string becomes bytes in the platform default
                                // charset and is then matched byte for byte against the record
                                // ids.
                                byte[] auxRef = auxRefs.get(j).getBytes();
                                Record record = getRecord(auxRef, m_Message);
                                if (record != null) {
                                    if (Arrays.equals(record.getRecordType(), Record.RTD_NETWORK_IDENTITY)) {
                                        NetworkIdentityRecord niRecord = (NetworkIdentityRecord) record;
                                        if (niRecord != null) {
                                            macAddress = niRecord.getMacAddressString();
                                            if (!TextUtils.isEmpty(macAddress)) {
                                                Log.i(TAG, String.format("XWA: Mac address from NFC payload :%s [MacAddress]", macAddress));
                                                return macAddress;
                                            } else
                                                Log.i(TAG, "XWA: Unable to read mac address from NFC payload[MacAddress]");
                                        }
                                    } else {
                                        Log.i(TAG, "XWA: Record type is not equal in NFC payload[MacAddress]");
                                    }
                                } else {
                                    Log.i(TAG, "XWA: Record is null in NFC payload[MacAddress]");
                                }
                            }
                        } else {
                            Log.i(TAG, "XWA: auxRefs is null in NFC payload[MacAddress]");
                        }
                    }
                } else {
                    Log.i(TAG, "XWA: Message record type is not equals to NdefRecord.RTD_HANDOVER_SELECT[MacAddress]");
                }
            }
        } else {
            Log.i(TAG, "XWA: Message object is null[MacAddress]");
        }
        return macAddress;
    }

    /**
     * Index 0 holds the IPv4 string and index 1 the UUID string. Unlike getMacAddress, this
     * returns at the first network-identity record it reaches, even if both strings are empty. A
     * new array is built on each call, so callers may keep or change it.
     */
    public String[] getIPv4AndUUIDValues() {
        String[] values = new String[] {null, null};
        if (m_Message != null) {
            for (int i = 0; i < m_Message.size(); i++) {
                byte[] type = m_Message.get(i).getRecordType();
                if (Arrays.equals(type, NdefRecord.RTD_HANDOVER_SELECT)) {
                    Log.i(TAG, "XEA: Valid RTD_HANDOVER_SELECT record type[Ipv4Address]");
                    Log.i(TAG, "XWA: Valid RTD_HANDOVER_SELECT record type[Ipv4Address]");
                    HandoverSelectRecord hsRecord = (HandoverSelectRecord) m_Message.get(i);
                    List<AlternativeCarrierRecord> altCarriers = hsRecord.getAlternativeCarriers();

                    for (AlternativeCarrierRecord car : altCarriers) {
                        List<String> auxRefs = car.getAuxiliaryDataReferences();
                        if (auxRefs != null) {
                            Log.i(TAG, "XEA: auxRefs is not null[Ipv4Address]");
                            for (int j = 0; j < auxRefs.size(); j++) {
                                byte[] auxRef = auxRefs.get(j).getBytes();
                                Record record = getRecord(auxRef, m_Message);
                                if (record != null) {
                                    Log.i(TAG, "XEA: valid record[Ipv4Address]");
                                    if (Arrays.equals(record.getRecordType(), Record.RTD_NETWORK_IDENTITY)) {
                                        Log.i(TAG, "XEA: valid RTD_NETWORK_IDENTITY record type[Ipv4Address]");
                                        NetworkIdentityRecord niRecord = (NetworkIdentityRecord) record;
                                        if (niRecord != null) {
                                            // Both values come from the same record, so the IPv4
                                            // address and the UUID always belong together.
                                            values[0] = niRecord.getIpv4AddressString();
                                            values[1] = niRecord.getUuidString();
                                            return values;
                                        } else
                                            Log.i(TAG, "XEA: niRecord is null[Ipv4Address]");
                                    } else {
                                        Log.i(TAG, "XEA: Record type RTD_NETWORK_IDENTITY is not equal in NFC payload[Ipv4Address]");
                                    }
                                } else {
                                    Log.i(TAG, "XEA: record null[Ipv4Address]");
                                }
                            }
                        } else {
                            Log.i(TAG, "XEA: auxRefs null[Ipv4Address]");
                        }
                    }
                } else {
                    Log.i(TAG, "XEA: Record type is not equal in NFC payload[Ipv4Address]");
                }
            }
        } else {
            Log.i(TAG, "XEA: Unable to read Ipv4Address from NFC payload[Ipv4Address]");
        }
        return values;
    }
    
    /**
     * Only record 0 is examined, so a handover-select record at any later position is ignored. A
     * carrier counts only if it has auxiliary references, a non-empty carrier reference, and that
     * reference resolves to a connected-carrier record. Carriers that fail these checks are
     * skipped. The first carrier that passes ends the search, whether or not a vendor was found.
     */
    public String getVendorName() {
        if(m_Message == null)
            return null;

        Record record = null;
        String vendor = null;
        byte[] type = m_Message.get(0).getRecordType();
        if (Arrays.equals(type, NdefRecord.RTD_HANDOVER_SELECT)) {
            HandoverSelectRecord hsRecord = (HandoverSelectRecord) m_Message.get(0);
            List<AlternativeCarrierRecord> altCarriers = hsRecord.getAlternativeCarriers();
            boolean isAddVerbRecordFound = false;
            for (AlternativeCarrierRecord car : altCarriers) {
                String carrierDataRef = car.getCarrierDataReference();
                List<String> auxRefs = car.getAuxiliaryDataReferences();
                // auxRefs is tested before the carrier reference, so a carrier with no auxiliary
                // references is skipped without looking at its carrier reference.
                if (auxRefs != null && !carrierDataRef.isEmpty()) {
                    isAddVerbRecordFound = isConnectionCarrier(carrierDataRef.getBytes(), m_Message);
                    if (isAddVerbRecordFound) {
                        for (int j = 0; j < auxRefs.size(); j++) {
                            byte[] auxRef = auxRefs.get(j).getBytes();
                            record = getRecord(auxRef, m_Message);
                            if (record != null) {
                                if (Arrays.equals(record.getRecordType(), Record.RTD_DEVICE_INFO)) {
                                    DeviceInfoRecord deviceInfoRecord = (DeviceInfoRecord) record;
                                    if (deviceInfoRecord != null) {
                                        System.out.println("MODEL NAME : " + deviceInfoRecord.getModelNameString());
                                        // The vendor name's raw bytes are decoded with the
                                        // platform default charset.
                                        vendor = new String(deviceInfoRecord.getVendorName().value);
                                        System.out.println("VENDOR NAME : " + vendor);
                                        // This break leaves only the loop over references; the
                                        // break after that loop ends the loop over carriers.
                                        break;
                                    } else {
                                        System.out.println("NO DEVICE INFO RECORD.");
                                    }
                                }
                            }
                        }
                        // only the first connected carrier is examined
                        break;
                    }
                }
            }
        }
        return vendor;
    }

    /**
     * True only for a non-null verb record whose verb id equals VerbRecord.NFC_to_Print.
     */
    private boolean isAddPrinterVerb(VerbRecord verbRecord) {
        return verbRecord != null && verbRecord.getVerbId() == VerbRecord.NFC_to_Print;
    }

    /**
     * Scans the records in message order and returns the first whose id bytes equal id, so when
     * ids are duplicated the earliest record wins; returns null when none match.
     */
    private Record getRecord(byte[] id, Message message) {
        Record findRecord = null;
        for (Record record : message) {
            byte[] recId = record.getId();
            if (Arrays.equals(recId, id)) {
                findRecord = record;
                break;
            }
        }
        return findRecord;
    }

    /**
     * False both when no record carries this id and when the record found has a type other than
     * connected-carrier.
     */
    private boolean isConnectionCarrier(byte[] id, Message message) {
        boolean isConnectionCarrier = false;
        Record record = getRecord(id, message);
        if (record != null) {
            byte[] type = record.getRecordType();
            if (Arrays.equals(type, Record.RTD_CONNECTED_CARRIER))
                isConnectionCarrier = true;
        }
        return isConnectionCarrier;
    }

    /**
     * Index 0 holds the SSID, 1 the security value, 2 the key and 3 the serial number. The loop
     * stops at the first MIME media record, so later MIME records are never read. Without one, all
     * four entries stay null.
     */
    public String[] getWifiDAndSerialNumberValues() {
        String[] values = new String[] {null, null, null, null};
        if (m_Message != null) {
            for (int i = 0; i < m_Message.size(); i++) {
                Record record = m_Message.get(i);
                NdefRecord ndefRecord = record.getNdefRecord();
                short tnf = ndefRecord.getTnf();
                // TNF 2 is a MIME media record
                if(tnf == 2) {
                    Log.i(TAG, "XWA: Valid MIME MEDIA record type");
                    // The cast needs ndeftools to have built a MimeRecord for every TNF 2 record.
                    MimeRecord mMeRecord = (MimeRecord) record;
                    if (mMeRecord != null) {
                        values[0] = mMeRecord.getWifiDSSIDValue();
                        values[1] = mMeRecord.getWifiDSecValue();
                        values[2] = mMeRecord.getWifiDKeyValue();
                        values[3] = mMeRecord.getDeviceSerialNumberValue();
                        break;
                    }
                } else {
                    Log.i(TAG, "XEA: Record type is not equal in NFC payload");
                }
            }
        } else {
            Log.i(TAG, "XEA: Unable to read wifiD details from NFC payload");
        }
        return values;
    }
}
