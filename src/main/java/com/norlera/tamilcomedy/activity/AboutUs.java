/*
 * Activity that shows a fixed company description. onCreate inflates the layout, installs the
 * toolbar as the action bar with a back arrow, and loads inline HTML into a WebView. Tapping the
 * arrow sends android.R.id.home to onOptionsItemSelected, which closes the screen, while other
 * items go to the superclass.
 */
package com.norlera.tamilcomedy.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlera.tamilcomedy.R;

public class AboutUs extends AppCompatActivity {


    private Toolbar toolbar;
    private TextView mToolbarTitle;
    private WebView mAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        toolbar = findViewById(R.id.toolbar);
        // The default action-bar title is blanked so only the custom toolbar_title TextView shows
        // the heading.
        toolbar.setTitle("");
        mToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("About Us");

        setSupportActionBar(toolbar);
        // The two-argument getDrawable that takes a theme exists from API 21. The check uses >, so
        // API 21 itself takes the one-argument call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp, null));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        }
        // Showing the up indicator is what makes the toolbar deliver android.R.id.home clicks to
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        mAboutUs = findViewById(R.id.txtAboutUs);

        // The text is justified, and the <br> tags make the paragraph breaks because HTML
        // rendering ignores the \n characters.
        String str = "<html><body style=\"text-align:justify\">" +
                "Acme Softworks, established in 2016, is a global software development and information technology outsourcing company in Chennai. We are designed with a focus on safe, scalable, flexible and reliable business systems. Through our low cost, high quality and consistent software services, we serve our clients giving them value for money and their satisfaction. " +
                "\n<br><br>Acme Softworks is committed to providing expert Website Design Solutions, Software Development, Mobile Application Development, Informative Sites, Hosting Solutions, Portals Creation and E-marketing. " +
                "\n<br><br>We apply pioneering technologies, innovative design concepts and modern tools to develop the project successfully. The high-quality technology services provided encompass the entire range from e-Business solutions to customized software development to products to consulting global clients. " +
                "\n<br><br>Acme Softworks help its customers to optimize quality, performance and availability of their software applications in cost effective way. " +
                "</body></Html>";
        // The format call only pads the markup with one space on each side. loadData then renders
        // it as UTF-8 HTML with no base URL.
        mAboutUs.loadData(String.format(" %s ", str), "text/html", "utf-8");
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                // finish pops this activity, so the user returns to whichever screen opened it
                // rather than to a fixed parent.
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
