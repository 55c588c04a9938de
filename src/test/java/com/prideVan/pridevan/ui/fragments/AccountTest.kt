/*
 * Robolectric tests of the profile, log-in and sign-up screens against a backend and a sign-in
 * service. Each test opens a new MainActivity on the profile tab and pages through the intro to
 * log-in, and from there to sign-up. It fills the fields, taps the buttons and runs the main
 * looper with idle(). The results are read from the "userData" preferences, from field errors,
 * from toasts and dialogs, and from the current destination. Some accounts are made only at the
 * backend, or only at the sign-in service, so that each side's refusal can be tested on its own.
 */
package com.prideVan.pridevan.ui.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import com.prideVan.pridevan.model.UserResponse
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.Resource
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var activity: MainActivity
    private val prefs get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("userData", Context.MODE_PRIVATE)

    @Before
    fun backend() {
        TestApp.start()
    }

    @After
    fun reset() {
        // Constants.USER and TOKEN are process-wide and are set by a successful sign-in, so they
        // are reset after each test.
        Constants.USER = false
        Constants.TOKEN = ""
    }

    private fun uniqueEmail() = "user${System.nanoTime()}@mail.com"

    /** An account made at the backend only; returns its user_id. */
    private fun backendAccount(email: String, pass: String, first: String = "Bob") = TestApp.backendUser(
        """{"email":"$email","pass":"$pass","firstName":"$first","lastName":"Stone","gender":"Male"}""")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    /**
     * Runs the main looper after each click, so that anything the click posts has happened before
     * the next step.
     */
    private fun tap(id: Int) { v<View>(id).performClick(); idle() }
    private fun type(id: Int, text: String) = v<EditText>(id).setText(text)
    private fun dest() = activity.navController.currentDestination?.id

    private fun openProfile() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item goes through the bar's listener, just as a click would.
        activity.binding.bottomNavigationView.selectedItemId = R.id.navigation_profile
        idle()
    }

    private fun openLogIn() {
        openProfile()
        // The intro has three pages, so the first two taps page forward and the third opens
        // log-in.
        repeat(3) { tap(R.id.btNext) }
        assertEquals(R.id.logInFragment, dest())
    }

    private fun openSignUp() {
        openLogIn()
        tap(R.id.tvBtnCA)
        assertEquals(R.id.signUpFragment, dest())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the gender switch is wired late
    }

    private fun pickBirthday() {
        tap(R.id.etDate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month is zero-based, so (1995, 2, 5) is March 5, 1995, which the field shows as "MAR
        // 5 1995".
        picker.updateDate(1995, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun fillSignUp(email: String) {
        type(R.id.etFN, "Alice")
        type(R.id.etLN, "Walker")
        pickBirthday()
        type(R.id.etPN, "8123456789")
        type(R.id.etEmail, email)
        type(R.id.etPass, "secret123")
    }

    @Test
    fun signUpCreatesTheAccountSavesTheProfileAndGoesBack() {
        val email = uniqueEmail()
        openSignUp()
        fillSignUp(email)
        tap(R.id.btSU)
        // Waits on the saved "user" flag, since saving it ends the sign-up.
        waitFor { prefs.getBoolean("user", false) }
        assertTrue(Constants.USER)
        assertEquals("Alice", prefs.getString("firstName", null))
        assertEquals("MAR 5 1995", prefs.getString("age", null))
        // The saved number is the ten typed digits with 91 in front.
        assertEquals("918123456789", prefs.getString("number", null))
        assertEquals("Male", prefs.getString("enGender", null))
        assertEquals(email, prefs.getString("email", null))
        // The saved uid is the one the sign-in service gave to the new account.
        assertEquals(FirebaseAuth.getInstance().uid, prefs.getString("uid", null))
        assertNotEquals(R.id.signUpFragment, dest())
        // the backend holds the account under the saved id
        val login = TestApp.post("login.php", """{"email":"$email","pass":"secret123"}""")
        // The trailing comma in the pattern means that an id of 7 does not match "user_id":70.
        assertTrue(login, login.contains("\"user_id\":${prefs.getInt("user_id", 0)},"))
    }

    @Test
    fun signUpRefusesEachBadFieldOnTheFieldAndSendsNothing() {
        val email = uniqueEmail()
        openSignUp()
        fun refused(id: Int, bad: String?) {
            // The country code has no EditText of its own, so its error is looked for on the phone
            // field.
            val field = v<EditText>(if (id == R.id.ccp) R.id.etPN else id)
            // A null value keeps the field as it is, which for the date means left empty.
            bad?.let { field.setText(it) }
            // The error is cleared before each tap, so the check sees only an error set by this
            // tap.
            field.error = null
            tap(R.id.btSU)
            assertNotNull("field ${activity.resources.getResourceEntryName(id)}", field.error)
        }
        refused(R.id.etFN, "Al")
        // A two-letter name and a name with a space are both refused.
        refused(R.id.etFN, "Al ice")
        type(R.id.etFN, "Alice")
        refused(R.id.etLN, "Wa")
        type(R.id.etLN, "Walker")
        refused(R.id.etDate, null)
        pickBirthday()
        refused(R.id.ccp, "12345")
        type(R.id.etPN, "8123456789")
        refused(R.id.etEmail, "alice@mail")
        type(R.id.etEmail, email)
        // A seven-character password is refused.
        refused(R.id.etPass, "short12")
        idle()
        // After all the refusals, the button is still enabled.
        assertTrue(v<View>(R.id.btSU).isEnabled)
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "short12").isSuccessful)
    }

    @Test
    fun aSecondSignUpWithTheSameEmailIsRefused() {
        val email = uniqueEmail()
        // The account exists at both the sign-in service and the backend.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
        backendAccount(email, "secret123")
        openSignUp()
        fillSignUp(email)
        tap(R.id.btSU)
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Error:") == true }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("already exists"))
        // After the error, the button can be used again and no user is saved.
        assertTrue(v<View>(R.id.btSU).isEnabled)
        assertFalse(prefs.getBoolean("user", false))
    }

    @Test
    fun serverStatusesEachShowTheirToast() {
        // eError for real: the email is taken at the backend but new to the sign-in service
        val email = uniqueEmail()
        backendAccount(email, "other-pass")
        openSignUp()
        fillSignUp(email)
        tap(R.id.btSU)
        // This case's toast comes from the backend's answer, which is what tells it apart from the
        // previous test.
        waitFor { ShadowToast.showedToast(activity.getString(R.string.Error_That_user_is_Already_Existed)) }
        assertTrue(v<View>(R.id.btSU).isEnabled)
        assertFalse(prefs.getBoolean("user", false))
        // the other statuses, handed to the screen's observer as the backend's answer
        mapOf(
            "kError" to R.string.Error_Update_the_app,
            "error" to R.string.Error_try_again_later,
            "networkError" to R.string.Error_Connection_error_try_again_later,
        ).forEach { (status, text) ->
            activity.viewModel.userResponse.value = Resource.Success(UserResponse(status, 0))
            idle()
            assertTrue(status, ShadowToast.showedToast(activity.getString(text)))
        }
        assertFalse(prefs.getBoolean("user", false))
    }

    @Test
    fun logInSignsInSavesTheProfileAndGoesBack() {
        // a domain of several labels with digits, hyphens and capitals, typed with a trailing space
        val email = "a.b${System.nanoTime()}@mail-1.Example.co.uk"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
        val id = backendAccount(email, "secret123", first = "Dana")
        openLogIn()
        // The typed address carries a trailing space, yet the saved email is the address exactly
        // as created, with its capitals kept.
        type(R.id.etEmail, "$email ")
        type(R.id.etPass, "secret123")
        tap(R.id.btL)
        waitFor { prefs.getBoolean("user", false) }
        assertTrue(Constants.USER)
        // The saved id is the one the backend gave when the account was made.
        assertEquals(id, prefs.getInt("user_id", 0))
        assertEquals("Dana", prefs.getString("firstName", null))
        assertEquals(email, prefs.getString("email", null))
        assertNotEquals(R.id.logInFragment, dest())
    }

    @Test
    fun logInRefusesABadEmailAndAShortPasswordOnTheField() {
        val email = uniqueEmail()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "short12")
        backendAccount(email, "short12")
        openLogIn()
        type(R.id.etEmail, "dana.mail.com")
        type(R.id.etPass, "secret123")
        // An address without "@" is refused on the field.
        tap(R.id.btL)
        assertNotNull(v<EditText>(R.id.etEmail).error)
        type(R.id.etEmail, email)
        type(R.id.etPass, "short12")
        // The password refusal happens on the field, even though this account really has that
        // password.
        tap(R.id.btL)
        assertNotNull(v<EditText>(R.id.etPass).error)
        // Waits 500 ms before the checks below, so that a late sign-in would still have had time
        // to save the user.
        val end = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > end }
        assertFalse(prefs.getBoolean("user", false))
        assertTrue(v<View>(R.id.btL).isEnabled)
    }

    @Test
    fun anAccountUnknownToTheBackendShowsTheNotFoundDialog() {
        val email = uniqueEmail()
        // The account exists only at the sign-in service, not at the backend.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
        openLogIn()
        type(R.id.etEmail, email)
        type(R.id.etPass, "secret123")
        tap(R.id.btL)
        val message = activity.getString(R.string.Email_Or_Password_is_not_correct_Press_Forget_Password_if_you_cant_remmber_it)
        waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
        }
        assertFalse(prefs.getBoolean("user", false))
        assertTrue(v<View>(R.id.btL).isEnabled)
    }

    @Test
    fun signedOutProfilePagesThroughTheIntroToLogIn() {
        openProfile()
        val pager = v<ViewPager2>(R.id.vpNewUser)
        assertEquals(3, pager.adapter!!.itemCount)
        tap(R.id.btNext)
        assertEquals(1, pager.currentItem)
        tap(R.id.btNext)
        assertEquals(2, pager.currentItem)
        tap(R.id.btNext)
        assertEquals(R.id.logInFragment, dest())
    }

    @Test
    fun signedInProfileShowsTheUserAndTheirPreRegisteredGames() {
        val email = uniqueEmail()
        val id = backendAccount(email, "secret123")
        // Registers game 14 for the user at the backend before the profile opens.
        assertTrue(TestApp.post("pre.php", """{"pre":"true","user_id":$id,"game_id":14}""").contains("preRegistered"))
        // These preferences make the profile open in its signed-in form.
        prefs.edit().putBoolean("user", true).putInt("user_id", id).putString("email", email)
            .putString("firstName", "Bob").putString("lastName", "Stone").putString("enGender", "Male").commit()
        openProfile()
        assertEquals("Bob Stone", v<TextView>(R.id.tvUserName).text.toString())
        assertEquals(email, v<TextView>(R.id.tvUserEmail).text.toString())
        assertEquals(
            ContextCompat.getDrawable(activity, R.drawable.ic_male_person_bb)!!.constantState,
            v<View>(R.id.ivUserGender).background.constantState
        )
        val rv = v<RecyclerView>(R.id.rvUserPreRegisters)
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        // The list is measured and laid out by hand, because view holders exist only after layout.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("Storm Riders",
            rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvItemGameName).text.toString())
    }

    @Test
    fun pickingTheBirthdayDoesNotOpenThePickerAgain() {
        openSignUp()
        val shown = ShadowDialog.getShownDialogs().size
        pickBirthday()
        assertEquals("MAR 5 1995", v<EditText>(R.id.etDate).text.toString())
        // Exactly one more dialog, the picker itself, means that setting the date did not open it
        // again.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun leavingLogInOrSignUpWhileSigningInDoesNotCrash() {
        val email = uniqueEmail()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
        // A copy-on-write list is used because the handler can be called from any thread.
        val errors = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val old = Thread.getDefaultUncaughtExceptionHandler()
        // Collects any uncaught error from any thread instead of letting it end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        fun leaveWhileSigningIn(button: Int) {
            v<View>(button).performClick()
            // Leaves the page right after the tap, before the sign-in answer arrives.
            activity.navController.popBackStack()
            // Runs the pending transactions so the fragment is already gone when the answer
            // arrives.
            activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.executePendingTransactions()
            val end = System.currentTimeMillis() + 500
            waitFor { System.currentTimeMillis() > end }
        }
        openLogIn()
        type(R.id.etEmail, email)
        type(R.id.etPass, "secret123")
        leaveWhileSigningIn(R.id.btL)
        openSignUp()
        fillSignUp(uniqueEmail())
        leaveWhileSigningIn(R.id.btSU)
        // The old handler is restored before the assertion runs.
        Thread.setDefaultUncaughtExceptionHandler(old)
        assertEquals(listOf<Throwable>(), errors)
    }
}
