package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import common.util.AppUtils;

import d.a.a.a.z0;

import fr.fentalix.semopay.R;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class RegisterActivity extends AppCompatActivity {

    public Button loginButton;
    public final Intent intent = new Intent();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);

        bindViews();
    }


    public void register(View v) {

        Context context = getApplicationContext();
        // The request below runs on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String url = "https://payapp.example:3011/register";
        final EditText mailField = findViewById(R.id.text_mail);
        final EditText emailField = findViewById(R.id.text_email);
        final EditText passField = findViewById(R.id.text_pass);

        String email = mailField.getText().toString();
        String phone = emailField.getText().toString();
        String pass = passField.getText().toString();

        AppUtils.showToast(getApplicationContext(), "Registering... " + email + " - " + phone, 0);

        url = url + "?email=" + encodeParam(email) + "&phone=" + encodeParam(phone) + "&pass=" + encodeParam(pass) + "&v=1.51";
        HttpGet httpGet;

        if (!email.matches("") && !phone.matches("") && !pass.matches("")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) {
                AppUtils.showToast(context, "Internet not available on this device.", 1);
                intent.setClass(context, StartupActivity.class);
                startActivity(intent);
                finish();
            } else {
                HttpClient httpclient = AppUtils.createHttpClient();
                httpGet = new HttpGet(url);
                HttpResponse response;
                try {
                    response = httpclient.execute(httpGet);
                    StatusLine statusLine = response.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    if (statusCode == 200) {
                        // Get hold of the response entity
                        HttpEntity entity = response.getEntity();

                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        entity.writeTo(out);
                        String responseString = out.toString();
                        AppUtils.showToast(getApplicationContext(), "Registration successfully: " + responseString, 0);
                        out.close();
                        intent.setClass(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(getApplicationContext(), "Invalid data please retry or contact administrators. Email:" + email + " - Phone:" + phone, 0);
                        intent.setClass(getApplicationContext(), StartupActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils.showToast(context, "Please enter valid data.", 1);
        }
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public final void bindViews() {

        loginButton = findViewById(R.id.button_login);
        loginButton.setOnClickListener(new z0(this));

        CountryCodePicker ccp = findViewById(R.id.ccp);
    }
}
