/*
 * Builds the common problem list and checks it has one row per expected title. It then clicks each
 * row in turn and checks that the answer page, built from the recorded intent, shows that row's
 * title.
 */
package com.zaltalor.mobileprint.modules.myHome.commonProblem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.activity.CommonProblemAnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.ResString;

/** Common problems: each question of the list opens its own answer page. */
@RunWith(RobolectricTestRunner.class)
public class MyTabCommonProblemTest {

    @Test
    public void eachQuestionOpensItsAnswer() {
        CommonProblemActivity questions = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        ListView list = questions.findViewById(R.id.lv_CommonTrouble);
        // The titles are listed in row order. The count check fails if a row is added or removed,
        // so this array has to change along with the list.
        int[] answers = {R.string.PT_CommonProblem_FailToAdd_Title, R.string.PT_CommonProblem_NoFound_Title,
                R.string.PT_CommonProblem_Discriminate_Title_2, R.string.PT_CommonProblem_Offline_Title,
                R.string.PT_CommonProblem_SwitchNet_Title, R.string.PT_CommonProblem_APConnect_Title,
                R.string.PT_CommonProblem_FailedToConfig_Title};
        assertEquals(answers.length, list.getAdapter().getCount());
        for (int row = 0; row < answers.length; row++) {
            // A null convert view makes the adapter inflate a fresh row, so the click works
            // without laying out the list. The position and the id are both the row index.
            View item = list.getAdapter().getView(row, null, list);
            list.performItemClick(item, row, row);
            // The intent is taken on each pass, so every row's click is checked on its own.
            Intent next = shadowOf(questions).getNextStartedActivity();
            assertEquals(CommonProblemAnswerActivity.class.getName(), next.getComponent().getClassName());
            CommonProblemAnswerActivity answer = Robolectric.buildActivity(CommonProblemAnswerActivity.class, next).setup().get();
            assertEquals(ResString.getString(answers[row]), ((TextView) answer.findViewById(R.id.tv_title1)).getText().toString());
        }
    }
}
