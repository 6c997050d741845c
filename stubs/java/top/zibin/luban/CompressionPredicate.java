// Stand-in for Luban's CompressionPredicate: whether a picture is to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
