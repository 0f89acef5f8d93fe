/*
 * Order-publishing request with a short constructor and a full constructor.
 */
package com.bellanix.agentliveapp.project.model.request;

public class RequestConfirmOrderBean extends BaseRequestBean {
    String method = "PublishOrder";
    int studentId;
    int payMode;
    String discountIds;
    String ids;
    int type;
    String teacherName;
    String workUnit;

    /**
     * Leaves teacherName, workUnit and discountIds null.
     */
    public RequestConfirmOrderBean(int studentId, int payMode, String ids, int type) {
        this.studentId = studentId;
        this.payMode = payMode;
        this.ids = ids;
        this.type = type;
    }

    /**
     * The last argument is discountIds, even though that field is declared before ids, so callers
     * must pass arguments in constructor order, not in field order.
     */
    public RequestConfirmOrderBean(int studentId, int payMode, String ids, int type, String teacherName, String workUnit, String discountIds) {
        this.studentId = studentId;
        this.payMode = payMode;
        this.ids = ids;
        this.type = type;
        this.teacherName = teacherName;
        this.workUnit = workUnit;
        this.discountIds = discountIds;
    }
}
