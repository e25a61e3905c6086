/*
 * Mutable container for a seal's owner id, source-app type, edited and original encoded image
 * strings, and its list of SealItemList entries. The setters store references as given, and
 * toString is the only reader in this class.
 */
package com.evvavex.biziseal;

import java.util.List;

public class SealItem {
    public void setPersonalID(String personalID) {
        this.personalID = personalID;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here.
     */
    public void setSealItemList(List<SealItemList> itemList) {
        this.sealItemList = itemList;
    }

    private String personalID;
    private List<SealItemList> sealItemList;
    private String from_app_type;
    private String edit_image_encode_data;
    private String org_image_encode_data;

    public void setFrom_app_type(String from_app_type) {
        this.from_app_type = from_app_type;
    }

    public void setEdit_image_encode_data(String image_data) {
        this.edit_image_encode_data = image_data;
    }

    public void setOrg_image_encode_data(String image_data) {
        this.org_image_encode_data = image_data;
    }
    @Override
    public String toString() {
        // Prints personalID under the label user_record_id and includes the full encoded image
        // strings.
        return "SealItem{" +
                "from_app_type='" + from_app_type + '\'' +
                ", user_record_id='" + personalID + '\'' +
                ", edit_image_encode_data=" + edit_image_encode_data + '\'' +
                ", org_image_encode_data=" + org_image_encode_data + '\'' +
                ", item_list=" + sealItemList +
                '}';
    }
}
