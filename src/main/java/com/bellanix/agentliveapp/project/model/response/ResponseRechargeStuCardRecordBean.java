/*
 * Carries a status code, message and a list of card records, each holding a serialNumber, id and
 * rechangeFee as strings.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

public class ResponseRechargeStuCardRecordBean {

    public int statusCode;
    public String message;
    public List<CardInfosBean> cardInfos;

    public static class CardInfosBean {

        public String serialNumber;
        public String id;
        public String rechangeFee;
    }
}
