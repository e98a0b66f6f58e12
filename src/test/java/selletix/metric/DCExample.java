/*
 * Feeds each line of the file named by args[0] into one DC, then prints getValue after the whole
 * file is read.
 */
package selletix.metric;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

//示例：按行读取参数指定的文件，输出注释率
public class DCExample {
    public static void main(String[] args) throws IOException {
        DC dc = new DC();
        // try-with-resources closes the reader even if a read throws.
        try (BufferedReader reader = new BufferedReader(new FileReader(args[0]))) {
            String line;
            while ((line = reader.readLine()) != null) {
                dc.readLine(line);
            }
        }
        System.out.println(dc.getValue());
    }
}
