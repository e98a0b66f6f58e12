/*
 * Base type for metrics that are fed a file one line at a time through readLine.
 */
package selletix.metric;

//按行解析的指标算法，需要继承实现该类
//readLine按行读取文件并解析
abstract class AnalysisByLine extends Algorithm {
    abstract void readLine(String s);
}
