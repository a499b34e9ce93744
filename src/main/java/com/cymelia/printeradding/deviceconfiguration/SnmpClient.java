/*
 * Sends single SNMP requests to a device over a fresh UDP session per call and reports the outcome
 * either through a listener callback or as a returned map. makeRequest sends a caller-built PDU as
 * a SET to a given target and maps the reply to onRequestSuccess or onRequestFailed, tagged with
 * the caller's request index, so it relies on the listener given to the first constructor.
 * snmpGetCall builds a GET for one OID on port 161 with the read community. It turns each returned
 * binding into an OID-to-text entry, decoding colon-separated hex through SnmpUtil and putting
 * defaultValue in place of missing instances. createDefault and createTarget build the community
 * target, and each call closes its own session in a finally block.
 */
package com.cymelia.printeradding.deviceconfiguration;

import com.cymelia.printeradding.ui.utils.LogUtils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpClient {

    private static final String TAG = "SNMP_Client";
    /**
     * Receives makeRequest outcomes; only the listener constructor assigns it.
     */
    private SnmpRequestListener snmpRequestListener;
    public static final String DEFAULT_PROTOCOL = "udp";
    public static final int DEFAULT_PORT = 161;
    /**
     * Each attempt waits 3000 ms, and up to DEFAULT_RETRY further attempts follow before the
     * response comes back null.
     */
    public static final long DEFAULT_TIMEOUT = 3 * 1000L;
    public static final int DEFAULT_RETRY = 3;
    /**
     * In SNMP4J the version value 1 selects SNMPv2c.
     */
    public static final int DEFAULT_VERSION = 1;
    public static final String DEFAULT_COMMUNITY = "public";
    public static final String PRIVATE_COMMUNITY = "private";
    /**
     * Text stored in place of a noSuchInstance result in snmpGetCall; the String constructor
     * replaces the "0" default.
     */
    private String defaultValue = "0";

    public static final int RETURN_RAW_RESPONSE = 0;
    public static final int RETURN_HEX_2_BINARY_RESPONSE = 1;
    public static final int RETURN_HEX_2_BYTE_RESPONSE =2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SnmpWalkResponseType{}

    int snmpResponseType = RETURN_HEX_2_BINARY_RESPONSE;

    public interface SnmpRequestListener {
         void onRequestSuccess(int currentRequestIndex);
         void onRequestFailed(String errorMsg, int errorIndex, int currentRequestIndex);
    }

    public SnmpClient(SnmpRequestListener snmpReqlistener) {
        snmpRequestListener = snmpReqlistener;
    }

    public SnmpClient() {
    }

    public SnmpClient(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Sends requestPdu as a SET and reports the result to the listener, passing
     * currentRequestIndex back so callers can match each callback to their own request numbering.
     */
    public void makeRequest(final PDU requestPdu, Target target, final int currentRequestIndex) {
        Snmp snmp = null;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Request: " + target + " CurrentRequestIndex: " + currentRequestIndex);
        Random rand = new Random();
        // nextInt(Integer.MAX_VALUE) yields a non-negative ID from 0 to Integer.MAX_VALUE - 1,
        // stamped on the PDU before sending.
        int i = rand.nextInt(Integer.MAX_VALUE);
        requestPdu.setRequestID(new Integer32(i));


        try {
            TransportMapping transport = new DefaultUdpTransportMapping();
            // The UDP transport must be listening before the session is built on it, or the reply
            // could not be received.
            transport.listen();
            snmp = new Snmp(transport);
        } catch (IOException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on MakeRequest:" + e.getMessage());
            e.printStackTrace();
        }

        try {
            ResponseEvent response = Objects.requireNonNull(snmp).set(requestPdu, target);
            // Error status 0 means the device accepted every binding in the SET.
            if (response.getResponse() != null && response.getResponse().getErrorStatus() == 0) {
                /* Success callback response */
                snmpRequestListener.onRequestSuccess(currentRequestIndex);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Request Success for: " + target + " CurrentRequestIndex: " + currentRequestIndex);

            }else if (response.getResponse() == null){
                // A null response means no reply arrived within the timeout and retries; it is
                // reported as error index -1 with a network message.
                snmpRequestListener.onRequestFailed("Please check network connection", -1, currentRequestIndex);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Please check network connection. " + "Community Target: " + target + " CurrentRequestIndex: " + currentRequestIndex);

            }else {
                /* Failure callback response */
                snmpRequestListener.onRequestFailed(null, response.getResponse().getErrorStatus(), currentRequestIndex);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Request failed for: " + target + " ErrorStatus: " + response.getResponse().getErrorStatus() + " CurrentRequestIndex: " + currentRequestIndex);

            }
        } catch (IOException e2) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "makeRequest: IOException " + e2.getMessage());
            // I/O failures while sending are also reported as index -1, but with a null message,
            // which is how the listener can tell them apart from a missing reply.
            snmpRequestListener.onRequestFailed(null, -1, currentRequestIndex);
            e2.printStackTrace();
        } finally {
            // Closing releases this call's UDP transport; a failure to close is only logged.
            if (snmp != null) {
                try {
                    snmp.close();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Request Close");

                } catch (IOException e3) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IOException" + e3.getMessage());

                }
            }
        }
    }

    /**
     * Returns a map from response OID text to value text. It is empty when the device does not
     * answer or any exception is caught, since every error is caught and logged rather than
     * thrown.
     */
    public Map<String, String> snmpGetCall(String ipAdrress, String sourceOid, boolean parseHex) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "inside snmp get call. ipAdrress :" + ipAdrress + ", source oid : " + sourceOid + ", convertHex :" + (parseHex ? "True" : "False"));
        Snmp snmp = null;
        SnmpUtil snmpUtil = new SnmpUtil();


        Map<String, String> probeVals = new HashMap<String, String>();
        CommunityTarget target = createDefault(ipAdrress, DEFAULT_COMMUNITY);

        try {
            PDU requestPDU = new PDU();
            // One binding with no value, so the GET asks for exactly sourceOid.
            requestPDU.add(new VariableBinding(new OID(sourceOid)));
            TransportMapping transport = new DefaultUdpTransportMapping();
            snmp = new Snmp(transport);
            snmp.listen();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Set PDU to GET");
            requestPDU.setType(PDU.GET);

            ResponseEvent responseEvent = snmp.send(requestPDU, target);


            PDU responsePdu = responseEvent.getResponse();
            if (responsePdu == null){
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP GET - Response is Null");
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "**Connection with the printer is failed.** " +
                        "So no response received during SNMP call*");
            } else {

                for (int x = 0; x < responsePdu.size(); x++) {
                    VariableBinding vb = responsePdu.get(x);
                    String val =vb.getVariable().toString();
                    // Any value whose text contains a colon is treated as colon-separated hex,
                    // e.g. "41:42" becomes "4142". With parseHex it is decoded to bytes and then
                    // to a String in the platform charset, giving "AB"; otherwise the bare hex
                    // digits are stored.
                    if (val.contains(":")) {
                        if (parseHex){
                            probeVals.put(vb.getOid().toString(),new String(snmpUtil.hexStringToBytes(val.replace(":",""))));
                        }else {
                            probeVals.put(vb.getOid().toString(),val.replace(":",""));
                        }

                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "GET result " + vb.getOid() + " ==  " + new String(snmpUtil.hexStringToBytes(val.replace(":",""))));

                    } else {
                        // A missing instance is stored as defaultValue rather than the library's
                        // placeholder text.
                        if (val.contains("noSuchInstance")){
                            val = defaultValue;
                        }
                        probeVals.put(vb.getOid().toString(), val);
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "GET result " + vb.getOid() + " = " +  vb.getVariable());

                    }
                }
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP GET OID value finished !");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Get Exception:" + e);

        }finally {
            if (snmp!=null){
                try {
                    snmp.close();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Close the SNMP connection");

                }catch (IOException ioe){
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Get Exception:" + ioe.getMessage());
                }
            }
        }
        return probeVals;

    }

    public static CommunityTarget createDefault(String ip, String community) {
        // Builds an address of the form udp:<ip>/161 from the bare IP string.
        Address address = GenericAddress.parse("udp:" + ip + "/" + DEFAULT_PORT);
        return createTarget(address, community, DEFAULT_VERSION, DEFAULT_TIMEOUT, DEFAULT_RETRY);
    }
    /**
     * Fills a community target with the community string, protocol version, timeout and retry
     * count used for each request.
     */
    public static CommunityTarget createTarget(Address address, String community, int version, long timeout, int retry) {
        CommunityTarget comtarget = new CommunityTarget();
        comtarget.setCommunity(new OctetString(community));
        comtarget.setAddress(address);
        comtarget.setVersion(version);
        comtarget.setTimeout(timeout);
        comtarget.setRetries(retry);
        return comtarget;
    }

}
