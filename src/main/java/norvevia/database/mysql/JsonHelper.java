/*
 * Sends GET or POST requests to the web service address through Apache's HTTP client, with
 * optional form parameters. It reads the whole reply as UTF-8 text and parses it into a
 * JSONObject. The public constants give other code the folder addresses it uses to build image and
 * document links. Each call first clears jsonRes and JObj, so a failed request or a reply that is
 * not JSON gives null rather than an earlier result. These results sit in instance fields shared
 * by every call on the same helper.
 */
package norvevia.database.mysql;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ProxySelector;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

	/**
	 * Method selectors for MakeJsonCall; any value other than POST is sent as GET.
	 */
	public static final int GET = 1;
	public static final int POST = 2;

	/**
	 * Prefixed to every url given to MakeJsonCall, so callers pass only the endpoint name.
	 */
	public static final String fullUrl = "http://www.members-portal.example/webservice/";
	public static final String MultiplePDF = "http://www.members-portal.example/images/";
	public static final String Productgallery = "http://www.members-portal.example/images/gallery/";
	public static final String Productgallerycat = "http://www.members-portal.example/images/gallerycat/";
	public static final String ProductPDF = "http://www.members-portal.example/broucher/";
	public static final String ProductLegal = "http://www.members-portal.example/legal/";
	public static final String ProductColor = "http://www.members-portal.example/color/";

	/**
	 * Image folder addresses; callers append a file name to build a full image link.
	 */
	public static final String ImgUrlNews = "http://www.members-portal.example/images/news/";
	public static final String ImgUrlPage = "http://www.members-portal.example/images/page/";
	public static final String ImgUrlCommittee = "http://www.members-portal.example/images/committee/";
	public static final String ImgUrlDonor = "http://www.members-portal.example/images/donor/";
	public static final String ImgUrlDonorNew = "http://www.members-portal.example/images/donornew/";
	public static final String ImgUrlDirectory = "http://www.members-portal.example/images/directory/";
	public static final String ImgUrlMatrimonial = "http://www.members-portal.example/images/matrimonial/";
	public static final String ImgUrlAdvertise = "http://www.members-portal.example/images/advertise/";
	public static final String ImgUrlBanner = "http://www.members-portal.example/banner/";
	public static final String ImgUrlBusiness = "http://www.members-portal.example/images/business/";
	public static final String ImgUrlProduct = "http://www.members-portal.example/product/";
	public static final String ImgUrlSubCat = "http://www.members-portal.example/subcategory/";

	static String response;
	/**
	 * Raw reply text of the last call; it stays empty when the request failed or had no body.
	 */
	String jsonRes = "";
	/**
	 * Parsed reply of the last call, also the return value; null when parsing failed.
	 */
	public JSONObject JObj = null;

	/**
	 * Overload for calls that send no parameters.
	 */
	public JSONObject MakeJsonCall(String url, int method) {
		return MakeJsonCall(url, method, null);
	}

	public JSONObject MakeJsonCall(String url, int method,
			List<NameValuePair> postData) {

		HttpResponse response;
		// Cleared first so a failed call cannot return the previous reply.
		jsonRes = "";
		JObj = null;

		try {
			DefaultHttpClient client = new DefaultHttpClient();
			// Follows the system proxy setting, as Android's own client does.
			client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));

			if (method == POST) {

				HttpPost httpPost = new HttpPost(fullUrl + url);

				// Parameters become a UTF-8 form body, e.g. pairs name="a b" and id=3 give
				// name=a+b&id=3.
				if (postData != null) {
					UrlEncodedFormEntity data = new UrlEncodedFormEntity(
							postData, "UTF-8");
					httpPost.setEntity(data);

				}
				response = client.execute(httpPost);

			} else {

				// GET puts the same encoding in the query string, e.g. "list.php" with id=3
				// requests fullUrl + "list.php?id=3".
				if (postData != null) {
					String paramString = URLEncodedUtils.format(postData,
							"UTF-8");
					// url now carries the query string, and the later log line shows it in this
					// form.
					url += "?" + paramString;
				}

				HttpGet httpGet = new HttpGet(fullUrl + url);
				response = client.execute(httpGet);

			}

			HttpEntity responseEntity = response.getEntity();

			// A reply with no entity leaves jsonRes empty.
			if (responseEntity != null) {

				InputStream stream = responseEntity.getContent();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(stream, "UTF-8"), 8);

				StringBuilder stringBuilder = new StringBuilder();

				String line;

				// readLine drops line endings, so each line is rejoined with a newline.
				while ((line = reader.readLine()) != null) {
					stringBuilder.append(line + "\n");
				}
				stream.close();
				jsonRes = stringBuilder.toString();

			}
		} catch (UnsupportedEncodingException error) {
			error.printStackTrace();
		} catch (ClientProtocolException error) {
			error.printStackTrace();
		} catch (IOException error) {
			error.printStackTrace();
		}

		try {

			// Text that is not a JSON object, including no text at all or a JSON array, throws
			// JSONException here and leaves JObj null.
			JObj = new JSONObject(jsonRes);
			// The reply itself can hold a member's record and password: only its call is logged.
			Log.e("Data", "Reply of " + url);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Returns the same object kept in JObj, or null when the call or the parse failed.
		return JObj;

	}

}
