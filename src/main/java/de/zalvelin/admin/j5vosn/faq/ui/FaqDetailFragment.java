/*
 * Shows one FAQ entry on a scrolling detail screen. newInstance stores the Article as JSON text in
 * the argument Bundle, together with three labels, and onCreate parses them back, so the entry is
 * rebuilt from a string whenever the fragment is created. onCreateView inflates the layout and
 * calls populateViews, which fills in the question and answer, shows or hides their headings and
 * wires the link button to FaqLinkClickListener. That listener reads faqItem and application from
 * this fragment when the button is tapped, so both must already be set by onCreate and
 * onCreateView.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.news.Article;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqDetailFragment extends Fragment {

    /**
     * Rebuilt from the argument JSON in onCreate; package-visible because FaqLinkClickListener
     * reads its link.
     */
    Article faqItem;
    /**
     * Set in onCreateView; FaqLinkClickListener uses it to reach the current activity.
     */
    ApptitanApplication application;

    private ScrollView scrollView;

    private String fragTitle;
    private String questionTitle;
    private String answerTitle;

    public static FaqDetailFragment newInstance(String title, Article faqItem, String questionTitle, String answerTitle) {
        FaqDetailFragment faqDetailFragment = new FaqDetailFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        // A Bundle cannot hold the Article itself, so it travels as JSON text and is parsed back
        // in onCreate.
        args.putString("faqListItem", faqItem.getJson().toString());
        args.putString("titleQuestion", questionTitle);
        args.putString("titleAnswer", answerTitle);
        faqDetailFragment.setArguments(args);
        return faqDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String articleJson = getArguments().getString("faqListItem");
            try {
                faqItem = new Article(new JSONObject(articleJson), -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fragTitle = getArguments().getString("fragTitle");
            questionTitle = getArguments().getString("titleQuestion");
            answerTitle = getArguments().getString("titleAnswer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = ApptitanApplication.getInstance();
        // Kept per instance, so the view goes with its fragment.
        scrollView = (ScrollView) inflater.inflate(R.layout.fragment_module_faq_detail, container, false);
        populateViews();
        return scrollView;
    }

    private void populateViews() {
        // One highlight color is shared by both headings and the link button.
        int colorText = application.getStyleHandler().getHighlightColor();
        ApptitanTextView txtTitle = scrollView.findViewById(R.id.faq_question_title);
        // A null heading sets its view to GONE, so the layout closes up instead of leaving an
        // empty line.
        if (questionTitle != null) {
            txtTitle.setText(questionTitle);
            txtTitle.setTextColor(colorText);
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        ApptitanTextView txtQuestion = scrollView.findViewById(R.id.faq_question_value);
        // The question text is passed through setString while the answer below uses setText; both
        // come from the same parsed Article.
        txtQuestion.setString(faqItem.getTitle());

        ApptitanTextView txtAnswerTitle = scrollView.findViewById(R.id.faq_answer_title);
        if (answerTitle != null) {
            txtAnswerTitle.setText(answerTitle);
            txtAnswerTitle.setTextColor(colorText);
        } else {
            txtAnswerTitle.setVisibility(View.GONE);
        }

        ApptitanTextView txtAnswer = scrollView.findViewById(R.id.faq_answer_value);
        txtAnswer.setText(faqItem.getDescription());

        ApptitanButtonFlat weblinkButton = scrollView.findViewById(R.id.weblink_button);
        // The button is given text and a listener only for a link that isNotEmpty accepts;
        // otherwise it keeps its layout defaults.
        if (application.isNotEmpty(faqItem.getLink())) {
            weblinkButton.setTextColor(colorText);
            weblinkButton.setText("LINK ÖFFNEN");
            weblinkButton.setOnClickListener(new FaqLinkClickListener(this));
        }
    }

    /**
     * The title is set again on every resume, so coming back from another screen restores this
     * entry's label.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(fragTitle);
    }
}
