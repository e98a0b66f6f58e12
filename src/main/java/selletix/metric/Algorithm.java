package selletix.metric;

//所有指标算法的的抽象类。需要继承实现该类
public abstract class Algorithm {

}
