/*
 * Shows a fixed terms text on one screen. The text is written as HTML so that the line breaks,
 * paragraphs, underline and bold take effect, and it is drawn in a font loaded from the app's
 * assets.
 */
package com.gartebex.chat.gartebex.userlogin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;

public class TermsAndPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_policy);


        TextView terms_text = (TextView)findViewById(R.id.terms);
        // Html.fromHtml turns the br, p, u and b tags into line breaks, spacing and styled spans.
        // Each empty p pair adds a blank gap between the numbered items.
        terms_text.setText(Html.fromHtml("Dear Loved Ones, read the terms and conditions in full because it applies to you whenever you visit 4words or when you register with us on 4words" +
                "<br/><p></p><u><b>TERMS AND POLICY</b></u><br/><p></p>" +

                "1. You are qualified to join the 4words chat if you are 18 years of age and above.<br/><p></p>" +
                "2. 4words is not responsible for any information posted. 4words do not monitor any information posted or discussed in any of the chat. But any misinformation or inappropriate posting may prompt 4words admin to remove such participant when reported to us.<br/><p></p>" +
                "3. Do not initiate a discussion and leave silently without moderating it. In 4words Chat, we dont allow starting a love discussion with the group and leaving silently or offline without notifying the group.<br/><p></p>" +
                "4. 4words chat members are people from various religions, different educational background and culture so avoid verbal abusive chat conversation with loved ones.<br/><p></p>" +
                "5. Please Avoid misleading information that has no basis in the 4words chat.<br/><p></p>" +
                "6. Desist from jokes that may insult a particular individual, tribe, religion, which may tell much on the group interest.<br/><p></p>" +
                "7. Admin reserve the right to remove or disable members account who will not adhere to admin's instructions.<br/><p></p>" +
                "8. Posting of pornography in 4words chat is not allowed."));

        // The file name must match the asset's name exactly, including the upper-case extension.
        Typeface myTypFace = Typeface.createFromAsset(getAssets(), "kingrich.TTF");
        terms_text.setTypeface(myTypFace);
    }
}
