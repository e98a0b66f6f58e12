/*
 * Base type for metrics that parse a whole file passed in as one string to read.
 */
package selletix.metric;

//整文件流解析的指标算法，需要继承实现该类
//一文件一流，提供字符串解析功能
abstract class AnalysisWhole extends Algorithm {
    abstract void read(String input);
}
