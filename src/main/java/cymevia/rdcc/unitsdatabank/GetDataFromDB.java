/*
 * Sends an empty HTTP POST to a caller-supplied URL and returns the trimmed response body as a
 * string, or the text "error" when anything fails.
 */
package cymevia.rdcc.unitsdatabank;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetDataFromDB {
	public GetDataFromDB(){
		
	}	
	public String getDataFromDB(String url){
		String result="";
    	try{
    		/* post to the url and return the trimmed response */
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String response = httpclient.execute(httppost, responseHandler);					
			result=response.trim();
    	}
    	catch (Exception e){
    		// Any exception ends up here, including the one BasicResponseHandler throws for a
    		// status of 300 or above.
    		System.out.println("ERROR : "+ e.getMessage());
    		result="error";
    	}
		return result;
    }
}
