/*
 * Sends SNMP requests to a device over UDP port 161 and turns the responses into callbacks or
 * string maps. makeRequest issues a single set request and reports the outcome through
 * SnmpRequestListener. snmpWalkCall repeats get-next requests from a starting OID and collects
 * each row into an ordered map. snmpGetCall issues one get and maps each returned binding. Every
 * call opens its own UDP transport and closes its Snmp session in a finally block, so no
 * connection is shared between calls; the static createDefault and createTarget helpers build the
 * community target that the walk and get calls use.
 */
package com.cymelia.experience.deviceconfiguration;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.experience.utils.kotlinUtils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * This class handles all the Snmp requests to the device
 */

public class SnmpClient
{
    private static final String TAG = "SNMP_Client";

    /**
     * SNMP4J encodes SNMPv2c as 1, so targets from createDefault speak version 2c.
     */
    public static final int DEFAULT_VERSION = 1;

    /**
     * Milliseconds per attempt; with DEFAULT_RETRY of 3 there are up to four attempts, so an
     * unanswered request can block for about 12 seconds.
     */
    public static final long DEFAULT_TIMEOUT = 3 * 1000L;

    public static final String DEFAULT_PROTOCOL = "udp";

    public static final int DEFAULT_PORT = 161;

    public static final int DEFAULT_RETRY = 3;

    public static final String PRIVATE_COMMUNITY = "private";

    public static final String DEFAULT_COMMUNITY = "public";

    public static final int SNMP_SET_DEFAULT_COMMUNITY_TARGET_TIMEOUT = 2000;

    public static final int SNMP_SET_LONG_COMMUNITY_TARGET_TIMEOUT = 4000;

    /**
     * Values for snmpWalkCall's responseType: raw keeps the printed text, and the two hex modes
     * convert colon-separated hex strings.
     */
    public static final int RETURN_RAW_RESPONSE = 0;

    public static final int RETURN_HEX_2_BINARY_RESPONSE = 1;

    public static final int RETURN_HEX_2_BYTE_RESPONSE = 2;

    /**
     * currentRequest echoes the number passed to makeRequest so the caller can tell which request
     * finished; errorStatus is -1 when nothing arrived or an IOException occurred, otherwise the
     * agent's PDU error status.
     */
    public interface SnmpRequestListener
    {
        void onRequestSuccess(int currentRequest);

        void onRequestFailed(String errorMsg, int errorStatus, int currentRequest);
    }

    /**
     * Marks int parameters expected to hold a RETURN_* constant; with SOURCE retention it is
     * dropped at compile time, so nothing enforces it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SnmpWalkResponseType
    {
    }

    /**
     * Overwritten by each snmpWalkCall before the walk begins.
     */
    int snmpResponseType = RETURN_HEX_2_BINARY_RESPONSE;

    private SnmpRequestListener snmpRequestListener;

    /**
     * Substituted by snmpGetCall for values reported as noSuchInstance; "0" unless the String
     * constructor supplies another value.
     */
    private String defaultValue = "0";

    public SnmpClient()
    {
    }

    /**
     * makeRequest reports every outcome through this listener, and only this constructor sets it,
     * so objects used for makeRequest must be built this way.
     */
    public SnmpClient(final SnmpRequestListener snmpRequestListener)
    {
        this.snmpRequestListener = snmpRequestListener;
    }

    public SnmpClient(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    /**
     * *
     *
     * @param pdu           request to be triggered
     * @param communityTarget target address
     * @param currentRequest the request sequence number
     *******/
    public void makeRequest(final PDU pdu, final Target communityTarget, final int currentRequest)
    {

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Time stamp request : " + new kotlinUtils().getCurrentTime() + ", SNMP Request: " + communityTarget + " CurrentRequestIndex: " + currentRequest);

        // nextInt(Integer.MAX_VALUE) yields 0 through Integer.MAX_VALUE - 1, so the request ID is
        // never negative.
        Random rn = new Random();
        int range = Integer.MAX_VALUE;
        pdu.setRequestID(new Integer32(rn.nextInt(range)));

        Snmp snmp = null;
        try
        {
            // listen must run before the request is sent, otherwise the reply has no socket to
            // arrive on.
            final DefaultUdpTransportMapping transportMapping = new DefaultUdpTransportMapping();
            transportMapping.listen();
            snmp = new Snmp(transportMapping);
        } catch (IOException ex)
        {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on MakeRequest:" + ex.getMessage());
            ex.printStackTrace();
        }
        try
        {
            if (snmp != null)
            {
                // set is synchronous: it blocks until a reply arrives or the target's timeout and
                // retries run out, in which case getResponse returns null.
                final ResponseEvent response = Objects.requireNonNull(snmp).set(pdu, communityTarget);
                // Three outcomes: a reply with noError, no reply at all, or a reply carrying an
                // agent error status.
                if (response.getResponse() != null && response.getResponse().getErrorStatus() == PDU.noError)
                {
                    snmpRequestListener.onRequestSuccess(currentRequest);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Time stamp request : " + new kotlinUtils().getCurrentTime() + ", SNMP Request Success for: " + communityTarget + " CurrentRequestIndex: " + currentRequest);
                }
                else if (response.getResponse() == null)
                {
                    // -1 marks "no reply", keeping it apart from PDU error statuses, which are
                    // zero or positive.
                    snmpRequestListener.onRequestFailed("Please check network connection", -1, currentRequest);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Time stamp request : " + new kotlinUtils().getCurrentTime() + ", Please check network connection. Community Target: " + communityTarget + " CurrentRequestIndex: " + currentRequest);
                }
                else
                {
                    // No message text here; the listener gets the agent's numeric error status
                    // instead.
                    snmpRequestListener.onRequestFailed(null, response.getResponse().getErrorStatus(), currentRequest);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Time stamp request : " + new kotlinUtils().getCurrentTime() + ", SNMP Request failed for: " + communityTarget + " ErrorStatus: " + response.getResponse().getErrorStatus() + " CurrentRequestIndex: " + currentRequest);
                }
            }
            else
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP is Null.");

        } catch (IOException exception)
        {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Time stamp request : " + new kotlinUtils().getCurrentTime() + "makeRequest: IOException " + exception.getMessage());
            // Send failures are reported with the same -1 status as a missing reply.
            snmpRequestListener.onRequestFailed(null, -1, currentRequest);
            exception.printStackTrace();
        } finally
        {
            // Closing in finally releases the UDP port whether the set succeeded, failed or threw.
            try
            {
                if (snmp != null)
                {
                    snmp.close();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Request Close");
                }
            } catch (IOException e)
            {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IOException" + e.getMessage());
            }
        }
    }

    /**
     * Do SNMP walk command to Printer
     *
     * @param destIP    destination IP Address
     * @param oidSource source OID String
     * @return {@link Map<String, String>} return the response from printer
     */
    public LinkedHashMap<String, String> snmpWalkCall(final String destIP,
                                                     final String oidSource, @SnmpWalkResponseType int responseType)
    {
        // Stored on the instance before the walk so the choice outlives this call.
        this.snmpResponseType = responseType;

        SnmpUtil snmpUtil = new SnmpUtil();

        // Make the SnmpUtil Target for the given IP address
        CommunityTarget communityTarget = createDefault(destIP, SnmpClient.DEFAULT_COMMUNITY);

        // Map to update the OID data.
        LinkedHashMap<String, String> rsltHashMap = new LinkedHashMap<>();

        // The session is created before listen here, while makeRequest listens first; both
        // complete before the first send.
        Snmp snmp = null;
        try
        {
            final DefaultUdpTransportMapping transportMapping = new DefaultUdpTransportMapping();
            snmp = new Snmp(transportMapping);
            transportMapping.listen();

            // The request starts with a single binding for the root OID; each pass replaces it
            // with the last returned binding so getNext advances one row at a time.
            final PDU requestPDU = new PDU();
            final OID oidRequest = new OID(oidSource);
            requestPDU.add(new VariableBinding(oidRequest));

            PDU responsePDU;
            VariableBinding variableBinding;
            String variableValue;

            boolean finished = false;

            // Exits either through the break on a null response or when checkWalkFinished returns
            // true.
            while (!finished)
            {
                // get the response
                ResponseEvent responseEvent = snmp.getNext(requestPDU, communityTarget);
                responsePDU = responseEvent.getResponse();

                // A null response ends the walk: with no network the map becomes just error_code
                // 1701, otherwise null is returned, so callers must handle a data map, an error
                // map and null.
                if (responsePDU == null)
                {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "responsePDU == null, Finish the walk");
                    if (!WifiUtil.getInstance().isNetworkAvailable())
                    {
                        rsltHashMap.clear();
                        rsltHashMap.put("error_code", String.valueOf(1701));
                    }
                    else
                    {
                        rsltHashMap = null;
                    }
                    break;
                }

                // Only the first binding is read because the request carries exactly one; the
                // decision to stop is left to SnmpUtil.checkWalkFinished, given the root OID, the
                // request and this binding.
                variableBinding = responsePDU.get(0);
                // check finish
                finished = snmpUtil.checkWalkFinished(oidRequest, requestPDU,
                        variableBinding);

                if (!finished)
                {
                    variableValue = variableBinding.getVariable().toString();
                    // SNMP4J prints octet strings that contain unprintable bytes as
                    // colon-separated hex, so "1a:2b" becomes "1a2b" before conversion; values
                    // without a colon skip both hex branches.
                    if (responseType == RETURN_HEX_2_BINARY_RESPONSE && variableValue.contains(":"))
                    {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP WALK - HEX2BINARY");
                        rsltHashMap.put(variableBinding.getOid().toString(), snmpUtil.hexStringToBinary(variableValue.replace(":", "")));
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Walk result " + variableBinding.getOid() + " ==  " + snmpUtil.hexStringToBinary(variableValue.replace(":", "")));
                    }
                    else if (responseType == RETURN_HEX_2_BYTE_RESPONSE && variableValue.contains(":"))
                    {
                        rsltHashMap.put(variableBinding.getOid().toString(), new String(snmpUtil.hexStringToBytes(variableValue.replace(":", ""))));
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP WALK - HEX2BYTE");
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Walk result " + variableBinding.getOid() + " ==  " + new String(snmpUtil.hexStringToBytes(variableValue.replace(":", ""))));
                    }
                    else
                    {
                        // Covers raw mode and any value without a colon, storing the text as
                        // printed.
                        rsltHashMap.put(variableBinding.getOid().toString(), variableValue);
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP WALK - ELSE");
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Walk result " + variableBinding.getOid() + " = " + variableBinding.getVariable());
                    }
                    // re-set request PDU
                    requestPDU.setRequestID(new Integer32(0));
                    // Putting the returned binding into slot 0 makes the next getNext start just
                    // after this OID.
                    requestPDU.set(0, variableBinding);
                }
                else
                {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP WALK - OLD Finished");
                    // The finally block closes the session again after this.
                    snmp.close();
                }
            }
        } catch (Exception exception)
        {
            // A MessageException yields a map holding only error_code with SNMP4J's error status;
            // any other exception makes the method return null.
            exception.printStackTrace();
            if (exception instanceof MessageException)
            {
                rsltHashMap.clear();
                rsltHashMap.put("error_code", String.valueOf(((MessageException) exception).getSnmp4jErrorStatus()));
            }
            else
            {
                rsltHashMap = null;
            }
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP walk Exception:" + exception);
        } finally
        {
            if (snmp != null)
            {
                try
                {
                    snmp.close();
                } catch (IOException ioException)
                {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IOException" + ioException.getMessage());
                }
            }
        }
        // Keys keep the order in which the device returned the OIDs, because the map is a
        // LinkedHashMap.
        return rsltHashMap;
    }

    /**
     * This method is used to make SNMP Get call to the Device.
     * And used to return the SNMP response.
     * NOTE: This method used only for SNMP Get call.
     *
     * @param destIP     destination IP Address
     * @param sourceOID  source OID
     * @param convertHex whether hex-string values are converted to text
     * @return {@link HashMap <String, String>} return the response from device
     */
    public Map<String, String> snmpGetCall(final String destIP,
                                           final String sourceOID, boolean convertHex)
    {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "inside snmp get call. ipAdrress :"
                + destIP + ", source oid : " + sourceOID + ", convertHex :" + (convertHex ? "True" : "False"));

        SnmpUtil snmpUtil = new SnmpUtil();

        // Map to update all the response pdu.
        Map<String, String> rsltHashMap = new HashMap<>();

        // Make the snmpUtil Target for the given IP address
        CommunityTarget communityTarget = createDefault(destIP, SnmpClient.DEFAULT_COMMUNITY);

        Snmp snmp = null;
        try
        {
            final PDU requestPDU = new PDU();
            // One binding per call, so the result map normally has a single entry keyed by the OID
            // string the device returns.
            requestPDU.add(new VariableBinding(new OID(sourceOID)));

            final DefaultUdpTransportMapping transportMapping = new DefaultUdpTransportMapping();
            snmp = new Snmp(transportMapping);
            // Listens on the transport mapping given to the Snmp constructor, so replies to send
            // can be received.
            snmp.listen();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Set PDU to GET");
            // The type is set explicitly because send uses whatever type the PDU carries.
            requestPDU.setType(PDU.GET);
            ResponseEvent responseEvent = snmp.send(requestPDU, communityTarget);

            // get the response
            PDU responsePDU = responseEvent.getResponse();

            // With no response the map stays empty and carries no error marker, unlike
            // snmpWalkCall.
            if (responsePDU != null)
            {
                for (int index = 0; index < responsePDU.size(); index++)
                {
                    VariableBinding variableBinding = responsePDU.get(index);

                    String value = variableBinding.getVariable().toString();
                    // A colon means hex output. With convertHex the bytes are decoded by new
                    // String using the platform default charset; without it only the colons are
                    // stripped, so "41:42" becomes "4142".
                    if (value.contains(":"))
                    {
                        if (convertHex)
                            rsltHashMap.put(variableBinding.getOid().toString(), new String(
                                    snmpUtil.hexStringToBytes(value.replace(":", ""))));
                        else
                            rsltHashMap.put(variableBinding.getOid().toString(), value.replace(":", ""));
                        // The log always shows the decoded form, even when the map holds the raw
                        // hex digits.
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "GET result " + variableBinding.getOid() + " ==  " + new String(snmpUtil.hexStringToBytes(value.replace(":", ""))));
                    }
                    else
                    {
                        // Missing instances are stored as defaultValue rather than as SNMP4J's
                        // "noSuchInstance" text.
                        if (value.contains("noSuchInstance"))
                            value = this.defaultValue;
                        rsltHashMap.put(variableBinding.getOid().toString(), value);
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "GET result " + variableBinding.getOid() + " = " + variableBinding.getVariable());
                    }
                }
            }
            else
            {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP GET - Response is Null");
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "**Connection with the printer is failed.** So no response received during SNMP call*");
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP GET OID value finished !");
        } catch (Exception exception)
        {
            exception.printStackTrace();
            // Exceptions are only logged, so the caller receives whatever entries were added
            // before the failure.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Get Exception:" + exception);
        } finally
        {
            if (snmp != null)
            {
                try
                {
                    snmp.close();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Close the SNMP connection");
                } catch (IOException exc)
                {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Get Exception:" + exc.getMessage());
                }
            }
        }
        return rsltHashMap;
    }

    /**
     * The address string has the form "udp:" + ip + "/161", for example ip "host" gives
     * "udp:host/161"; the community is passed through unchanged.
     */
    public static CommunityTarget createDefault(final String ip,
                                                final String community)
    {
        return createTarget(
                GenericAddress.parse(DEFAULT_PROTOCOL + ":" + ip + "/" + DEFAULT_PORT),
                community, DEFAULT_VERSION, DEFAULT_TIMEOUT, DEFAULT_RETRY);
    }

    /**
     * Copies each argument onto a new CommunityTarget; the community string is wrapped as an
     * OctetString.
     */
    public static CommunityTarget createTarget(final Address address,
                                               final String community, final int version, final long timeout,
                                               final int retry)
    {
        final CommunityTarget target = new CommunityTarget();
        target.setCommunity(new OctetString(community));
        target.setAddress(address);
        target.setVersion(version);
        target.setTimeout(timeout);
        target.setRetries(retry);
        return target;
    }
}
