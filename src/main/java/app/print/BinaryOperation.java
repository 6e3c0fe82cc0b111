package app.print;

/**
 * 接收两个参数并返回结果的函数接口。
 */
public interface BinaryOperation extends kotlin.Function {
    /**
     * 以两个参数调用。
     * @param p1 第一个参数
     * @param p2 第二个参数
     * @return 调用结果
     */
    Object invoke(Object p1, Object p2);
}
