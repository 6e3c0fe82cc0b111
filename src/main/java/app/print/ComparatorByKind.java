/*
 * Gives one Comparator class several orderings, picked by the kind value fixed at construction.
 * Each call casts both arguments to the type that kind expects, so mixing kinds and element types
 * throws ClassCastException. Any kind without a case of its own falls through to the reflective
 * Method ordering at the end.
 */
package app.print;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Raw Comparator, so the compiler does not check that sorted elements match the kind.
 */
public final class ComparatorByKind implements Comparator{
    public final int kind;
    public ComparatorByKind(int kind){
        this.kind=kind;
    } 

    @Override
    public final int compare(Object obj1,Object obj2){
    // Each case returns, so control reaches the Method code only for kinds other than 0 to 4.
    switch(kind){
        // Kind 0 orders files (folders last), 1 OrderedItems, 2 Comparables, 3 dx constants by item
        // type, 4 the page names of a multi-page download; other kinds compare as Method below.
        case 0:File file1=(File)obj1;
        File file2=(File)obj2;
        // 是否是文件夹
        boolean flag1=file1.isDirectory(); 
        boolean  flag2=file2.isDirectory();
       
        // 文件夹排在文件之后
        return (flag1?1:0)-(flag2?1:0);

        // Smaller order values sort first; for example, orders 2 and 5 give 2 - 5 = -3.
        case 1:OrderedItem bt1=(OrderedItem)obj1;
        OrderedItem bt2=(OrderedItem)obj2;           
        return bt1.order-bt2.order;

        case 2:java.lang.Comparable a1=(java.lang.Comparable)obj1;
        java.lang.Comparable a2=(java.lang.Comparable)obj2;
        return a1.compareTo(a2);

        // Uses the natural ordering of whatever getType() returns.
        case 3: Constant cs1=(Constant)obj1;
        Constant cs2=(Constant)obj2;     
        return cs1.getType().compareTo(cs2.getType());
        
        case 4: String str1=(String)obj1;
        String str2=(String)obj2;
        Logger.debug("多任务下载结果排序:   "+Thread.currentThread().getName());
        // Keeps the text between the last '_' and the last '.', so "p_3.png" and "p_10.png" give 3
        // - 10 = -7, a numeric order rather than a text order. Without '_' the text starts at
        // index 0; without '.' substring throws, and non-digits make parseInt throw
        // NumberFormatException.
        str1=str1.substring(str1.lastIndexOf("_") + 1,str1.lastIndexOf("."));
        str2=str2.substring(str2.lastIndexOf("_") + 1,str2.lastIndexOf("."));
        return Integer.parseInt(str1) - Integer.parseInt(str2);
        }

        // 比较方法的各个要素
        Method method1=(Method)obj1;
        Method method2=(Method)obj2;
        // Joins declaring class, name, parameter types and return type into one string and
        // compares the strings lexicographically, so overloads of one name sort by their parameter
        // lists.
        return (method1.getDeclaringClass().toString()+method1.getName()+Arrays.toString(method1.getParameterTypes())+method1.getReturnType()
            )  .compareTo(
                method2.getDeclaringClass().toString()+method2.getName()+Arrays.toString(method2.getParameterTypes())+method2.getReturnType()
            );
    }
}
