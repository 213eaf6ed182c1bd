package cymevia.rdcc.unitsdatabank;

/**
 * Change IP address and path according to your Server
 * 
 * On windows use ipconfig command, Or ifconfig on Linux
 * to get the IP address of your server.
 */
public class AppConfig {
	// Server user login url
	public static String URL_LOGIN = "http://192.168.0.104/android_login_api/";
	
	// Server user register url
	public static String URL_REGISTER = "http://192.168.0.104/android_login_api/";
	
}
