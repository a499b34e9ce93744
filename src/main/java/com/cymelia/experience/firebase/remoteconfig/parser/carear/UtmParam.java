/*
 * Holds one element of the UTM array: its name, whether its pairs are appended, and up to five
 * key/value parts, each in its own small holder class. Each part setter builds a new holder rather
 * than changing the old one, so a second call replaces the first. A part that is never set stays
 * null. equals and hashCode use Object's identity behaviour, so two entries with the same contents
 * are not equal.
 */
package com.cymelia.experience.firebase.remoteconfig.parser.carear;

public class UtmParam {

    /**
     * Matched exactly against the name given to getUtmParameter.
     */
    private String utm_name;
    /**
     * When false, the entry is skipped during lookup even if its name matches.
     */
    private boolean isAppendUtmParam;
    private Campaign campaign;
    private Source source;
    private Medium medium;
    private Term term;
    private Content content;

    public String getUtm_name() {
        return utm_name;
    }

    public void setUtm_name(String utm_name) {
        this.utm_name = utm_name;
    }

    public boolean isAppendUtmParam() {
        return isAppendUtmParam;
    }

    public void setAppendUtmParam(boolean appendUtmParam) {
        isAppendUtmParam = appendUtmParam;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public Source getSource() {
        return source;
    }

    public Medium getMedium() {
        return medium;
    }

    public Term getTerm() {
        return term;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Replaces any earlier campaign holder; the getter returns the holder itself.
     */
    public void setCampaign(String key, String value) {
        Campaign campaign = new Campaign();
        campaign.key = key;
        campaign.value = value;
        this.campaign = campaign;
    }

    public void setSource(String key, String value) {
        Source source = new Source();
        source.key = key;
        source.value = value;
        this.source = source;
    }

    public void setMedium(String key, String value) {
        Medium medium = new Medium();
        medium.key = key;
        medium.value = value;
        this.medium = medium;
    }

    public void setTerm(String key, String value) {
        Term term = new Term();
        term.key = key;
        term.value = value;
        this.term = term;
    }

    /**
     * Identity hash from Object, consistent with equals below.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setContent(String key, String value) {
        Content content = new Content();
        content.key = key;
        content.value = value;
        this.content = content;
    }

    /**
     * Equal only to the same instance.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Five identical key/value holders, one per part; their fields are package-private and read
     * directly by CareARModel.
     */
    static class Campaign {
        String key;
        String value;
    }

    static class Source {
        String key;
        String value;
    }

    static class Medium {
        String key;
        String value;
    }

    static class Term {
        String key;
        String value;
    }

    static class Content {
        String key;
        String value;
    }

}
