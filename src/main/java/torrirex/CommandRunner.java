/*
 * Runs a command in a child process and returns its standard output as a list of lines. The output
 * is decoded with the named charset, or with the platform default when the name is null.
 */
package torrirex;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class CommandRunner{

    /**
     * 运行系统命令
     *
     * @param cmds 命令，比如 "java -version"
     * @param charsetName 命令输出内容编码，为 null 时使用系统默认编码
     * @return 每行的返回值
     */
    public static List<String> runCommand(String cmds, String charsetName) {
        List<String> result = null;
        BufferedReader bufrIn = null;
        InputStream in = null;
        InputStreamReader inputStreamReader = null;
        // Runtime.exec splits the string on whitespace and starts the program directly, so shell
        // syntax such as pipes or redirects is not interpreted.
        try {
            // 执行命令, 返回一个子进程对象（命令在子进程中执行）
            Process process = Runtime.getRuntime().exec(cmds);
            // 获取命令的标准输出（子进程的输出就是主进程的输入）
            in = process.getInputStream();
            if (charsetName == null) {
                //跟随系统默认编码
                inputStreamReader = new InputStreamReader(in);
            } else {
                inputStreamReader = new InputStreamReader(in, charsetName);
            }
            bufrIn = new BufferedReader(inputStreamReader);

            // 读取输出
            String line;
            result = new LinkedList<>();
            while ((line = bufrIn.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            // Any failure, such as an unknown charset name or a program that cannot start,
            // surfaces as an unchecked exception, so a returned list is never null.
            throw new RuntimeException(e);
        }
        return result;
    }
}
