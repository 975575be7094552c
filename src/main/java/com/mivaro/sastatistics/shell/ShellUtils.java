/*
 * Runs a list of commands in one sh process and reports its exit code, filtered standard output
 * and full error output. execCommand writes each non-null command followed by a newline, then
 * "exit", waits for the process and only then reads both streams. CommandResult carries the three
 * values back.
 */
package com.mivaro.sastatistics.shell;

import com.mivaro.sastatistics.tools.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellUtils
{
    public static final class CommandResult
    {
        public int exitCode;

        public String successMsg;

        public String errorMsg;

        public CommandResult(int exitCode, String successMsg, String errorMsg)
        {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * 在 sh 中依次执行命令，成功输出中只收集含 "Processor" 的行冒号后的内容.
     */
    public static CommandResult execCommand(String[] commands)
    {
        // -1 stays the result for empty input, or when an exception is thrown before waitFor
        // returns.
        int exitCode = -1;
        if (commands == null || commands.length == 0)
        {
            return new CommandResult(exitCode, null, null);
        }

        Process process = null;
        DataOutputStream os = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        try
        {
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands)
            {
                if (command == null)
                {
                    continue;
                }

                // getBytes uses the platform default charset; the newline ends each command so sh
                // runs them one at a time, in order.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Without "exit" the shell would keep waiting for more input and waitFor would not
            // return.
            os.writeBytes("exit\n");
            os.flush();

            exitCode = process.waitFor();
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String s;
            while ((s = successResult.readLine()) != null)
            {
                // Keeps the text after the first colon, trimmed, and appends matches with no
                // separator: "Processor : abc" and "Processor : def" give "abcdef".
                if (s.contains("Processor") && s.contains(":"))
                {
                    successMsg.append(s.substring(s.indexOf(":") + 1).trim());
                }
            }
            while ((s = errorResult.readLine()) != null)
            {
                // Error lines are joined without newlines.
                errorMsg.append(s);
            }
        }
        catch (IOException e)
        {
            // Failures are logged and swallowed; the result is still built, with null messages if
            // the failure came before waitFor returned.
            Logger.d("ShellUtils", e.getMessage(), e);
        }
        catch (Exception e)
        {
            Logger.d("ShellUtils", e.getMessage(), e);
        }
        finally
        {
            try
            {
                if (os != null)
                {
                    os.close();
                }
                if (successResult != null)
                {
                    successResult.close();
                }
                if (errorResult != null)
                {
                    errorResult.close();
                }
            }
            catch (IOException e)
            {
                Logger.d("ShellUtils", e.getMessage(), e);
            }

            if (process != null)
            {
                // destroy runs in every case, after the streams are closed.
                process.destroy();
            }
        }
        CommandResult commandResult = new CommandResult(exitCode, successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
        return commandResult;
    }

}
