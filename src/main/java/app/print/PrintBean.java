/*
 * Mutable holder for a print task's id, message and state; toString always shows data as the
 * literal text null.
 */
package app.print;

public final class PrintBean {

    /**
     * 任务ID
     */
    public String taskId;


    /**
     * 消息
     */
    public String message;


    /**
     * 打印状态
     */
    public int state;

    @Override
    public String toString() {
        return "PrintBean{" +
                "taskId='" + taskId + '\'' +
                ", data='null'" +
                ", msg='" + message + '\'' +
                ", state=" + state +
                '}';
    }

}
