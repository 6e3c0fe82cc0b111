package app.print;

import java.io.File;
import java.util.Comparator;

public final class ComparatorByKind implements Comparator{
    public final int kind;
    public ComparatorByKind(int kind){
        this.kind=kind;
    } 

    @Override
    public final int compare(Object obj1,Object obj2){
    switch(kind){
        // Kind 0 orders files, every other kind the page names of a multi-page download.
        case 0:File file1=(File)obj1;
        File file2=(File)obj2;
        // 是否是文件夹
        boolean flag1=file1.isDirectory(); 
        boolean  flag2=file2.isDirectory();
       
        // 文件夹排在文件之后
        return (flag1?1:0)-(flag2?1:0);

        default: String str1=(String)obj1;
        String str2=(String)obj2;
        Logger.debug("多任务下载结果排序:   "+Thread.currentThread().getName());
        // Compares the number between the last '_' and the last '.'. For example, "page_12.pdf"
        // gives 12. A name with no '.' makes substring throw, and non-digits make parseInt throw.
        str1=str1.substring(str1.lastIndexOf("_") + 1,str1.lastIndexOf("."));
        str2=str2.substring(str2.lastIndexOf("_") + 1,str2.lastIndexOf("."));
        return Integer.parseInt(str1) - Integer.parseInt(str2);
        }
    }
}
