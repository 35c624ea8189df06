package com.norlavan.gettersetter;

/**
 * A mutable holder for one link record: a String link, an int id, a district name and an int
 * sequence, each set and read through direct accessors. toString renders all four fields for
 * logging or debugging.
 */
public class WhatsappGroupModel {

    private String groupLink;
    private int whatsappGroupLinkID;
    private String districtName;
    /**
     * An int that reads 0 until setSequence runs, so records never given a sequence share the
     * value 0.
     */
    private int sequence;

    public void setGroupLink(String groupLink){
        this.groupLink = groupLink;
    }
    public String getGroupLink(){
        return groupLink;
    }

    public void setWhatsappGroupLinkID(int whatsappGroupLinkID) {
        this.whatsappGroupLinkID = whatsappGroupLinkID;
    }

    public int getWhatsappGroupLinkID() {
        return whatsappGroupLinkID;
    }

    public void setDistrictName(String districtName){
        this.districtName = districtName;
    }
    public String getDistrictName(){
        return districtName;
    }

    public void setSequence(int sequence){
        this.sequence = sequence;
    }
    public int getSequence(){
        return sequence;
    }

    @Override
    public String toString(){
        return 
                "WhatsappGroupModel{" + 
                        "groupLink = '" + groupLink + '\'' + 
                        ",whatsappGroupLinkID = '" + whatsappGroupLinkID + '\'' +
                        ",districtName = '" + districtName + '\'' + 
                        ",sequence = '" + sequence + '\'' + 
                        "}";
        }
}
