/*
 * Handout response: status code, message, and a section with its id, name and handout String.
 */
package com.bellanix.agentliveapp.project.model.response;

public class ResponseHandoutBean {

    public int statusCode;

    public String message;

    public SectionBean section;

    public static class SectionBean {

        public int sectionId;

        public String sectionName;

        public String handout;

    }
}
