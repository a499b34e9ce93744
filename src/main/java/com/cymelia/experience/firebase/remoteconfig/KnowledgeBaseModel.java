/*
 * Looks up knowledge-base article settings and locale entries by key in the remote config. Each
 * lookup builds a new KnowledgeBaseLinkParser over RemoteConfigWrapper.getKnowledgeBaseLink(), so
 * every call reflects the current config string but re-parses the whole JSON.
 */
package com.cymelia.experience.firebase.remoteconfig;

import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase;

import java.util.ArrayList;

public class KnowledgeBaseModel {

    /**
     * Each constant pairs the remote-config entry name searched by getLINK with a fallback file
     * name holding one %s slot. Several constants share a fallback; for example, all
     * firmware-upgrade entries use "kb4-%s.html".
     */
    public enum LINK {
        LOGIN_ADMIN_ACCOUNT_HELPER("login_admin_account_helper", "kb1-%s.html"),
        SCAN_HELPER("scan_helper", "kb1-%s.html"),
        NO_AUTH_PROFILE("no_auth_profile", "kb3-%s.htm"),
        MOBILE_AUTH_CARD_REGISTRATION_DISABLED("mobile_auth_card_registration_disabled", "kb2-%s.htm"),
        MALAWI_FIRMWARE_UPGRADE("malawi_firmware_upgrade_kb", "kb4-%s.html"),
        CORRIB_FIRMWARE_UPGRADE("corrib_firmware_upgrade_kb", "kb4-%s.html"),
        KISKA_FIRMWARE_UPGRADE("kiska_firmware_upgrade_kb", "kb4-%s.html"),
        CORVO_FIRMWARE_UPGRADE("corvo_firmware_upgrade_kb", "kb4-%s.html"),
        /**
         * keyName must match the config's "name" exactly, parentheses included.
         */
        MELODY_FIRMWARE_UPGRADE("melody_sfp_(alex)_firmware_upgrade_kb", "kb4-%s.html"),
        CARROL_FIRMWARE_UPGRADE("carroll_sfp_(alex)_firmware_upgrade_kb", "kb4-%s.html"),
        CANYON_FIRMWARE_UPGRADE("canyon_firmware_upgrade_kb", "kb4-%s.html"),
        MYSTIC_FIRMWARE_UPGRADE("mystic_firmware_upgrade_kb", "kb4-%s.html"),
        SCAN_TO_EMAIL_HELPER("scan_to_email_helper", "kb5-%s.htm");

        private final String keyName;
        private final String fallbackLink;

        LINK(String keyName, String fallbackLink) {
            this.keyName = keyName;
            this.fallbackLink = fallbackLink;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getFallbackLink() {
            return fallbackLink;
        }
    }

    /**
     * Linear search that returns the first entry whose name equals the key exactly. It returns
     * null when no entry matches or parsing failed, so callers must handle null.
     */
    public KnowledgeBase getLINK(LINK link) {
        KnowledgeBaseLinkParser knowledgeBaseLinkParser = new KnowledgeBaseLinkParser(RemoteConfigWrapper.getKnowledgeBaseLink());
        ArrayList<KnowledgeBase> knowledgeBaseArrayList = knowledgeBaseLinkParser.getKnowledgeBaseItems();

        for (int i = 0; i < knowledgeBaseArrayList.size(); i++) {
            KnowledgeBase knowledgeBase = knowledgeBaseArrayList.get(i);

            if (link.getKeyName().equals(knowledgeBase.getName())) {
                return knowledgeBase;
            }
        }

        return null;
    }

    // Return locale obj from json if exists
    public RemoteLocale getKbLocale(String locale) {
        KnowledgeBaseLinkParser knowledgeBaseLinkParser = new KnowledgeBaseLinkParser(RemoteConfigWrapper.getKnowledgeBaseLink());
        ArrayList<RemoteLocale> remoteLocaleArrayList = knowledgeBaseLinkParser.getKbLocale();

        for (int i = 0; i < remoteLocaleArrayList.size(); i++) {
            RemoteLocale remoteLocale = remoteLocaleArrayList.get(i);

            // Exact, case-sensitive match; the first matching locale wins.
            if (remoteLocale.getName().equals(locale)) {
                return remoteLocale;
            }
        }

        return null;
    }
}
