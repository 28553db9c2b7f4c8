// Replacement for Luban's CompressionPredicate: says which image paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
