/*
 * Integer constants for three channel binding types, numbered 0 through 2.
 */
package torrirex;

public class ChannelBindingType {
   public static final int tls_server_end_point = 0;
   public static final int tls_unique = 1;
   public static final int tls_unique_for_telnet = 2;

   public ChannelBindingType() {
   }
}
