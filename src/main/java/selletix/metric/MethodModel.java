package selletix.metric;

//函数模型
class MethodModel {
	String name;//函数名
	int cc;//函数圈复杂度
	/**
	 * cc stays 0 until a caller assigns the computed complexity.
	 */
	MethodModel(String name){
		this.name =name;
	}
}
