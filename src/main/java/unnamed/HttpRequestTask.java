/*
 * Background task that sends a test report to a fixed HTTP server and logs the outcome. The server
 * address is made from the base URL, the action and the path. handleResult reads the reply, which
 * must be a JSON object, and looks up the value stored under the action key. Only rpush and get
 * replies can count as success, and every other case logs an error message.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class HttpRequestTask extends AsyncTask {

    public TerminalReport tr;
    public String baseUrl = "http://reports.example:8090";
    public String path = "";

    public String action = "";

    public HttpRequestTask(TerminalReport tr, String action, String path) {
        this.tr = tr;
        this.action = action;
        this.path = path;
    }

    /**
     * This form leaves action empty, so the request goes to baseUrl, then "/", then path.
     */
    public HttpRequestTask(TerminalReport tr, String path) {
        this.tr = tr;
        this.path = path;
    }

    @Override
    public void onPreExecute() {
       super.onPreExecute();
       // Runs on the UI thread before the request, and only writes a "submitting" notice to the
       // log.
       showMessage("提交结果到服务器....");
    }

    @Override
    public Object doInBackground(Object... params) {
        // The Object varargs are copied into a String array; an element that is not a String
        // raises ArrayStoreException.
        return postRequest(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public void onPostExecute(Object result) {
        handleResult((String) result);
    }

    public String postRequest(String... params) {
        // For example, action "rpush" and path "/a" give the base URL plus "/rpush/a". The action
        // and the report go to HttpClient, and the string it returns becomes the task result.
        return HttpClient.request(baseUrl + "/" + action + path, action, tr, null);
    }

    public void showMessage(String msg) {
        Log2.print("https error: " + msg);
    }

    public void handleResult(String result) {
        super.onPostExecute(result);
        // null, the empty string and the literal "error" each log a separate network failure
        // message without parsing.
        if(result == null) {
            showMessage("  \n提交失败！！请检查网络\n  " );
        }else if(result.equals("")) {
            showMessage("  \n异常！！请检查网络\n  " );
        } else if(result.equals("error")) {
            showMessage("  \n异常了！请检查网络\n  " );
        } else {
            try {
                JSONObject reply = new JSONObject(result);
                // getString throws JSONException when the key is absent, so the reply falls
                // through to the timeout message.
                String ret = reply.getString(action);
                Log2.debug("rpush--: " + ret);
                if ("rpush".equals(action)) {
                    // A reply containing "OK" anywhere, including at the start, is a success.
                    if (ret.indexOf("OK") >= 0) {
                        showMessage("  \n测试结果提交成功\n  " );
                        return;
                    }
                } else if("get".equals(action)) {
                    // A get reply succeeds when it has any non-empty value under its key.
                    if(ret != null && !"".equals(ret)) {
                        showMessage("  \n测试结果提交成功\n  " );
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached on parse failure, on an unrecognised action, or on a reply that does not
            // match its success test.
            showMessage("  \n出错了，有可能是超时了\n  " );
        }
    }
}
