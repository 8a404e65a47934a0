/*
 * Runs one ping of a requested host through CommandRunner and turns its text output into a
 * PingResult. ping first checks the host and then builds the command from the request's packet
 * size and timeout. It times the run and returns a timeout result if the run took at least the
 * timeout; otherwise parseOutput reads the output lines. Every exception, including a rejected
 * host, reaches the caller wrapped in a RuntimeException.
 */
package torrirex;

import java.util.List;

public class PingExecutor {
    public PingResult ping(PingRequest pingRequest) {
        try {
            String host = pingRequest.getHost();
            // The check runs before the host is added to the command string, so a host with
            // characters outside the allowed set never gets that far.
            if (!isValidHost(host)) {
                throw new IllegalArgumentException("Invalid host: " + host);
            }
            // The timeout is enforced by measuring the elapsed time of the command
            int timeout = Long.valueOf(pingRequest.getTimeout()).intValue();
            // Example: a 2500 ms timeout gives -w 2, while 500 ms gives 0 and is raised to 1
            // below, yet the elapsed-time check still compares against 500.
            int timeoutSec = timeout / 1000;
            // ping's -w option takes whole seconds, so use at least one
            if (timeoutSec <= 0) {
                timeoutSec = 1;
            }

            int packetSize = pingRequest.getPacketSize();
            String charset = pingRequest.getCharset();
            String cmd = "ping -c 1 -s " + packetSize + " -w " + timeoutSec + " " + host;

            Long currentTime = System.currentTimeMillis();
            List<String> output = CommandRunner.runCommand(cmd, charset);
            Long timeSpent = System.currentTimeMillis() - currentTime;

            PingResult result;
            // A run that ends exactly at the timeout counts as timed out, and its output is then
            // ignored.
            if (timeSpent >= timeout) {
                result = ResultFactory.timeoutResult(timeSpent);
            } else {
                result = parseOutput(output);
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isValidHost(String host) {
        // A null or empty host fails, and so does one starting with '-', so the host can never be
        // read as a ping option; e.g. "-f" fails here while "a-b" goes on to the loop.
        if (host == null || host.isEmpty() || host.charAt(0) == '-') {
            return false;
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            boolean allowed = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == '_' || c == ':' || c == '%';
            if (!allowed) {
                return false;
            }
        }
        return true;
    }

    public PingResult parseOutput(List<String> output)
    {
        // A reply line carries "icmp_req=" or "icmp_seq=", optionally preceded by "<n> bytes"

        for (String line : output) {
            int icmpReqIdx = line.indexOf("icmp_req=");
            int icmpSeqIdx = line.indexOf("icmp_seq=");
            // Only the first reply line is parsed and returned, and later lines are ignored.
            if (icmpReqIdx >= 0 || icmpSeqIdx >=0) {
                int endIdx = line.indexOf(" bytes");
                int bytes = 0;
                // The byte count is read only when " bytes" appears after index zero, from all
                // text before it, so a non-numeric prefix throws NumberFormatException; without
                // the marker, bytes stays 0.
                if (endIdx > 0) {
                    String bytesStr = line.substring(0, endIdx);
                    bytes = Integer.parseInt(bytesStr);
                }

                String host = TextExtractor.extract(line, "from ", " ");

                String ttlStr = TextExtractor.extract(line, "ttl=", " ");
                // A missing or non-numeric ttl makes parseInt throw, and parseOutput does not
                // catch it.
                int ttl = Integer.parseInt(ttlStr);

                String timeStr = TextExtractor.extract(line, "time=", "ms");
                // The text before "ms" is trimmed first, so a value such as "0.045 " still parses.
                float time = Float.parseFloat(timeStr.trim());

                PingResult result = new PingResult();
                result.from = host;
                result.error = null;
                result.time = time;
                result.bytes = bytes;
                result.success = true;
                result.ttl = ttl;
                return result;
            }
        }

        // With no reply line, the first output line becomes the error text, since the loop returns
        // on its first pass.
        for (String line : output) {
            PingResult result = new PingResult();
            result.error = line;
            result.success = false;
            return result;
        }

        // Reached only when the output has no lines.
        PingResult result = new PingResult();
        result.error = "No results could be parsed";
        result.success = false;
        return result;
    }
}
