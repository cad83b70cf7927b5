/*
 * Holds the app's greet texts as static shared state: one fixed array of HTML strings per section,
 * plus a mutable list of favorites that the pager uses as its own section. The pager renders each
 * string with Html.fromHtml, so only simple tags such as b, i and br are used. Each section here
 * holds four greets, and that count is the range the Go to dialog checks.
 */
package app.greet.content;

import java.util.ArrayList;

/**
 * Greets shown by the pager, as simple HTML; greets is indexed by MainActivity.currentSection
 * (0 Attitude, 1 Gratitude, 2 Acceptance, 3 Compassion, 4 Humor, 5 Cheers) and favoriteList is
 * section 6.
 */
public class GreetData {

    /**
     * Row order must match the section numbers held in MainActivity.currentSection. The length of
     * a row sets its page count and the Go to range; for example, four greets give the toast text
     * 'Page must be 1 - 4'.
     */
    public static String[][] greets = {
            {
                    "<b>Good morning!</b><br>Today is yours to shape.",
                    "Smile first, <i>then</i> start the day.",
                    "A calm mind finds the open door.",
                    "Small steps still move you <b>forward</b>."
            },
            {
                    "<b>Thank you</b> for being here.",
                    "Grateful for the friends who <i>stay</i>.",
                    "Every sunrise is a quiet gift.",
                    "Thanks for the help, it meant a lot."
            },
            {
                    "What is, <i>is</i>. Start from here.",
                    "Let go of the day that <b>was</b>.",
                    "You are enough, just as you are.",
                    "Rain falls; the garden grows."
            },
            {
                    "Sending you a <b>warm</b> thought today.",
                    "Be gentle with yourself.",
                    "A kind word can change a whole day.",
                    "You are not alone in this."
            },
            {
                    "Coffee first, <i>then</i> greetings.",
                    "I planned to be productive. Then I sat down.",
                    "My cat says hi. I think.",
                    "Today's forecast: <b>100% chance</b> of snacks."
            },
            {
                    "<b>Cheers</b> to you!",
                    "Here's to good days and better friends.",
                    "Raise a glass: you <i>made it</i>!",
                    "Well done, let's celebrate."
            }
    };

    /**
     * Starts empty. The favorites pager reads this same list object rather than a copy, so its
     * page count is the list's size when the adapter asks.
     */
    public static ArrayList<String> favoriteList = new ArrayList<>();
}
