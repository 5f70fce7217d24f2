/*
 * Relates price before tax, price after tax and tax percentage: the user fills two fields, checks
 * the box for the third, and CalcTaxAfter computes that value and writes it into its field. The
 * three check boxes act as a one-of-three choice, because checking one unchecks the other two,
 * while unchecking leaves every box clear. A three-step showcase sequence points at the price
 * input, the result choices and the calculate button. The parsed and computed numbers are kept in
 * float fields that each calculation overwrites before use.
 */
package com.dorroria.memo.tax;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorroria.memo.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class TaxActivity extends AppCompatActivity {
    EditText priceAfterInput;
    Button calculateButton;
    LinearLayout resultChoices;
    EditText priceBeforeInput;
    /**
     * priceAfter, priceBefore and taxPercent are scratch values: every branch parses its two
     * inputs before computing, so nothing carries over between clicks.
     */
    float priceAfter;
    CheckBox priceAfterCheck;
    float priceBefore;
    CheckBox priceBeforeCheck;
    EditText taxInput;
    /**
     * The tax is held as a percentage, so 15 means 15%.
     */
    float taxPercent;
    CheckBox taxCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tax_main);
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
        this.calculateButton = (Button) findViewById(R.id.button6);
        this.resultChoices = (LinearLayout) findViewById(R.id.loza);
        this.taxInput = (EditText) findViewById(R.id.editText6);
        this.priceBeforeInput = (EditText) findViewById(R.id.editText4);
        this.priceAfterInput = (EditText) findViewById(R.id.editText5);
        this.taxCheck = (CheckBox) findViewById(R.id.taxi);
        this.priceBeforeCheck = (CheckBox) findViewById(R.id.pbi);
        this.priceAfterCheck = (CheckBox) findViewById(R.id.pai);
        // Only a check acts. The setChecked(false) calls fire the other listeners with isChecked
        // false, which do nothing, so the listeners cannot loop.
        this.taxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TaxActivity.this.priceBeforeCheck.setChecked(false);
                    TaxActivity.this.priceAfterCheck.setChecked(false);
                }
            }
        });
        this.priceBeforeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TaxActivity.this.taxCheck.setChecked(false);
                    TaxActivity.this.priceAfterCheck.setChecked(false);
                }
            }
        });
        this.priceAfterCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TaxActivity.this.priceBeforeCheck.setChecked(false);
                    TaxActivity.this.taxCheck.setChecked(false);
                }
            }
        });
        // Each showcase item waits 500 ms before it appears.
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);
        MaterialShowcaseView.Builder rectangleBuilder1 = new MaterialShowcaseView.Builder(this).setTarget(this.priceBeforeInput)
                .setContentText("Welcome To Ultimate Tax \n\nFirst Enter Any Two Values To Calculate The Third One")
                .setDismissText("GOT IT").setDismissOnTouch(true);
        MaterialShowcaseView.Builder rectangleBuilder2 = new MaterialShowcaseView.Builder(this).setTarget(this.resultChoices)
                .setContentText("Second Choose Which Result You Want To Calculate")
                .setDismissText("GOT IT").setDismissOnTouch(true).withRectangleShape();
        MaterialShowcaseView.Builder rectangleBuilder3 = new MaterialShowcaseView.Builder(this).setTarget(this.calculateButton)
                .setContentText("Finally,Click Calculate To Get The Result")
                .setDismissText("GOT IT").setDismissOnTouch(true);
        // The "tax" id lets the library remember that this sequence has been shown, so it is not
        // replayed on later launches.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "tax");
        sequence.setConfig(config);
        // Items are shown in the order they are added: price before field, result choices, then
        // calculate button.
        sequence.addSequenceItem(rectangleBuilder1.build());
        sequence.addSequenceItem(rectangleBuilder2.build());
        sequence.addSequenceItem(rectangleBuilder3.build());
        sequence.start();
    }

    /**
     * Computes whichever value is checked from the other two fields and writes it back into that
     * field. Empty text names the missing field; text Float.parseFloat cannot read, such as a
     * lone ".", asks for a valid number.
     */
    public void CalcTaxAfter(View view) {
        // These copies serve only the emptiness checks; the parse calls below read the fields
        // again.
        String taxText = this.taxInput.getText().toString();
        String priceBeforeText = this.priceBeforeInput.getText().toString();
        String priceAfterText = this.priceAfterInput.getText().toString();
        try {
            // Each of the first three branches runs only when exactly its own box is checked.
            if (this.taxCheck.isChecked() && !this.priceBeforeCheck.isChecked() && !this.priceAfterCheck.isChecked()) {
                // matches("") is true only for empty text. Whitespace-only text passes this check,
                // but Float.parseFloat trims it to nothing and throws, which reaches the catch
                // below.
                if (priceBeforeText.matches("")) {
                    Toast.makeText(this, "Please Enter The Price Before", Toast.LENGTH_SHORT).show();
                } else if (priceAfterText.matches("")) {
                    Toast.makeText(this, "Please Enter The Price After", Toast.LENGTH_SHORT).show();
                } else {
                    this.priceBefore = Float.parseFloat(this.priceBeforeInput.getText().toString());
                    this.priceAfter = Float.parseFloat(this.priceAfterInput.getText().toString());
                    // For example, before 100 and after 115 gives (1.15 - 1) * 100, about 15. A
                    // price before of 0 gives Infinity, or NaN if the price after is also 0, and
                    // that value is written out instead of being rejected.
                    this.taxPercent = ((this.priceAfter / this.priceBefore) - 1.0f) * 100.0f;
                    // Concatenating with "" uses Float.toString, so float rounding can show as
                    // something like 15.000002, and very large results appear in exponent form.
                    this.taxInput.setText("" + this.taxPercent);
                }
            } else if (this.priceBeforeCheck.isChecked() && !this.taxCheck.isChecked() && !this.priceAfterCheck.isChecked()) {
                if (taxText.matches("")) {
                    Toast.makeText(this, "Please Enter The Tax Amount", Toast.LENGTH_SHORT).show();
                } else if (priceAfterText.matches("")) {
                    Toast.makeText(this, "Please Enter The Price After", Toast.LENGTH_SHORT).show();
                } else {
                    this.taxPercent = Float.parseFloat(this.taxInput.getText().toString());
                    this.priceAfter = Float.parseFloat(this.priceAfterInput.getText().toString());
                    // For example, tax 15 and after 115 gives 115 / 1.15, about 100. A tax of -100
                    // makes the divisor 0, which produces Infinity or NaN instead of an exception.
                    this.priceBefore = this.priceAfter / ((this.taxPercent / 100.0f) + 1.0f);
                    this.priceBeforeInput.setText("" + this.priceBefore);
                }
            } else if (this.priceAfterCheck.isChecked() && !this.taxCheck.isChecked() && !this.priceBeforeCheck.isChecked()) {
                if (taxText.matches("")) {
                    Toast.makeText(this, "Please Enter The Tax Amount", Toast.LENGTH_SHORT).show();
                } else if (priceBeforeText.matches("")) {
                    Toast.makeText(this, "Please Enter The Price Before", Toast.LENGTH_SHORT).show();
                } else {
                    this.taxPercent = Float.parseFloat(this.taxInput.getText().toString());
                    this.priceBefore = Float.parseFloat(this.priceBeforeInput.getText().toString());
                    // For example, tax 15 and before 100 gives 100 * 1.15, about 115.
                    this.priceAfter = this.priceBefore * ((this.taxPercent / 100.0f) + 1.0f);
                    this.priceAfterInput.setText("" + this.priceAfter);
                }
            } else if (!this.taxCheck.isChecked() && !this.priceBeforeCheck.isChecked() && !this.priceAfterCheck.isChecked()) {
                Toast.makeText(this, "Please Choose the Desired Result", Toast.LENGTH_LONG).show();
            } else if (this.taxCheck.isChecked() && this.priceBeforeCheck.isChecked() && this.priceAfterCheck.isChecked()) {
                Toast.makeText(this, "Please Choose the Desired Result Only", Toast.LENGTH_SHORT).show();
            } else if (this.taxCheck.isChecked() && this.priceAfterCheck.isChecked() && !this.priceBeforeCheck.isChecked()) {
                Toast.makeText(this, "Please Choose the Desired Result Only", Toast.LENGTH_SHORT).show();
            } else if (!this.taxCheck.isChecked() && this.priceBeforeCheck.isChecked() && this.priceAfterCheck.isChecked()) {
                Toast.makeText(this, "Please Choose the Desired Result Only", Toast.LENGTH_SHORT).show();
            } else if (this.taxCheck.isChecked() && this.priceBeforeCheck.isChecked() && !this.priceAfterCheck.isChecked()) {
                Toast.makeText(this, "Please Choose the Desired Result Only", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please Enter A Valid Number", Toast.LENGTH_SHORT).show();
        }
    }
}
