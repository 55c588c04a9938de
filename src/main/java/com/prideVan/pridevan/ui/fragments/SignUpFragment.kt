/*
 * Collects a new account's names, birth date, phone number, email and password, checks them
 * locally, creates a Firebase Auth account, and then sends a User record to the backend through
 * the activity's GamesViewModel. Control runs from signUp to signUpFirebase on an IO coroutine,
 * then to fbState and signUpRequest on the main thread, and finally to viewModel.signUp. The
 * backend's answer comes back through the userResponse observer that signUpSetup registers. When
 * the status is "ok", the fields are written to the activity's preferences editor, the fragment
 * switch callback runs and a registration analytics event is logged. While work is pending the
 * sign-up button is disabled, and the failure paths restore its normal label and background.
 */
package com.prideVan.pridevan.ui.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.appsflyer.AppsFlyerLib
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.prideVan.pridevan.R
import com.prideVan.pridevan.api.GamesViewModel
import com.prideVan.pridevan.databinding.FragmentSignUpBinding
import com.prideVan.pridevan.model.User
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.Resource

import java.math.BigInteger
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * Casts its host activity to MainActivity, to reach viewModel, ctrlFragment and userDataEdite, and
 * to AppCompatActivity, which needs a support action bar; any other host throws
 * ClassCastException.
 */
class SignUpFragment : Fragment(R.layout.fragment_sign_up) {

    /**
     * The view model is taken from MainActivity rather than created here, so userResponse is
     * shared with the activity.
     */
    lateinit var viewModel: GamesViewModel
    private var _binding: FragmentSignUpBinding? = null
    /**
     * Valid only from onViewCreated until onDestroy sets _binding to null; reading it outside that
     * window throws NullPointerException.
     */
    internal val binding get() = _binding!!
    /**
     * Forwards to MainActivity.ctrlFragment; every call in this fragment passes the string "null".
     */
    lateinit var ctrlFragment : (String) -> Unit

    lateinit var fAuth : FirebaseAuth
    lateinit var dateButton : TextInputEditText
    var datePickerDialog: DatePickerDialog ?= null

    lateinit var fName : TextInputEditText
    lateinit var lName : TextInputEditText
    lateinit var bDay : TextInputEditText
    lateinit var email : TextInputEditText
    lateinit var pass : TextInputEditText
    val emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+"
    /**
     * gender holds the localized label that is stored in preferences; enGender holds the fixed
     * English value that is sent to the backend. Both are assigned only in the switch listener.
     */
    lateinit var gender : String
    lateinit var enGender : String
    /**
     * Assigned in signUpRequest and read again in saveUserData after the backend answers.
     */
    lateinit var number : BigInteger
    lateinit var token : String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSignUpBinding.bind(view)

        dateButton =  binding.etDate

        viewModel = (activity as MainActivity).viewModel
        ctrlFragment = {
            (activity as MainActivity).ctrlFragment(it)
        }

        // Attach the gender switch listener after a delay, then default it to checked
        Handler(Looper.getMainLooper()).postDelayed({
            // The try guards against a view destroyed during the delay, where the binding getter
            // throws. The listener is attached before the switch is set, so that a change to
            // checked runs it.
            try {
                setGenderListener()
                binding.scGender.isChecked = true
            }catch (_: Exception){
            }
        }, 2000)

        // fAuth is first used only when the button is clicked, so assigning it after these setup
        // calls is enough.
        fragmentSetUp()
        signUpSetup()

        fAuth = FirebaseAuth.getInstance()

        binding.btSU.setOnClickListener{
            signUp()
        }
    }

    fun fragmentSetUp(){

        binding.ivbSUBack.setOnClickListener {
            ctrlFragment("null")
        }

        // Links the country picker to the phone field, so that isValidFullNumber and fullNumber
        // combine the selected country code with the typed digits.
        binding.ccp.registerCarrierNumberEditText(binding.etPN)

        binding.tvBtnLI.setOnClickListener {
            ctrlFragment("null")
        }

        // This must run before any openDatePicker call, because openDatePicker dereferences
        // datePickerDialog with !!.
        initDatePicker()

        // With no keyboard and TYPE_NULL input, the field can only be filled by the picker's
        // callback.
        binding.etDate.showSoftInputOnFocus = false
        binding.etDate.inputType = InputType.TYPE_NULL

        binding.etDate.setOnClickListener {
            openDatePicker()
        }

        binding.etDate.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The picked date fills the field, so only an emptied field asks for one again.
                if (p0.isNullOrEmpty()) openDatePicker()
            }
        })


        // These aliases are what signUp and the later steps read; they point to the same views as
        // binding.
        fName = binding.etFN
        lName = binding.etLN
        bDay = binding.etDate
        email = binding.etEmail
        pass = binding.etPass

        binding.tvBtnLI2.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-terms.example/p/terms-of-use.html"))
            startActivity(intent)
        }
    }

    private fun signUp(){

        // The checks run in order (first name, last name, birth date, phone, email, password) and
        // stop at the first failure, marking only that field. A name needs three or more
        // characters and no space, so "Al" and "Ann Marie" are both rejected.
        if(fName.text.isNullOrEmpty() || fName.text!!.length < 3 || fName.text.toString().contains(" ")){
            fName.error = getString(R.string.Enter_Your_Correct_Name)
            fName.requestFocus()
            return

        }else if(lName.text.isNullOrEmpty() || lName.text!!.length < 3 || lName.text.toString().contains(" ")){
            lName.error = getString(R.string.Enter_Your_Correct_Name)
            lName.requestFocus()
            return

        }else if(bDay.text.isNullOrEmpty() || bDay.text!!.length < 8){
            bDay.error = bDay.context.getString(R.string.Enter_Correct_Birth_Day)
            bDay.requestFocus()
            return

        }else if(!binding.ccp.isValidFullNumber){
            binding.etPN.error = binding.etPN.context.getString(R.string.Enter_Correct_Number)
            binding.etPN.requestFocus()
            return

        }else if(!email.text.toString().trim().matches(emailPattern.toRegex())){
            email.error = email.context.getString(R.string.Enter_Correct_Email)
            email.requestFocus()
            return

        }else if(pass.text.isNullOrEmpty() || pass.text!!.length < 8){
            pass.error = pass.context.getString(R.string.Enter_Strong_Password)
            pass.requestFocus()
            return

        }else{
            // Disabling the button before the asynchronous call keeps a second tap from starting
            // another account creation.
            binding.btSU.isEnabled = false
            binding.btSU.isClickable = false
            binding.btSU.text = binding.btSU.context.getString(R.string.Creating_Account_)
            binding.btSU.setBackgroundResource(R.drawable.btn_disable_backg)

            signUpFirebase()
        }
    }

    private fun signUpFirebase() {

        // The coroutine is tied to the view lifecycle, so destroying the view cancels it. UI work
        // is switched back to Main because views must not be touched from the IO thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            try {
                // The email is trimmed but the password is sent exactly as typed, spaces included.
                fAuth.createUserWithEmailAndPassword(email.text.toString().trim(), pass.text.toString()).await()

                withContext(Dispatchers.Main){
                    fbState()
                }

            }catch (e : Exception){
                withContext(Dispatchers.Main){
                    binding.btSU.isEnabled = true
                    binding.btSU.isClickable = true
                    binding.btSU.text = binding.btSU.context.getString(R.string.Creating_Account)
                    binding.btSU.setBackgroundResource(R.drawable.btn_background)

                    Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun fbState(){

        // A signed-in user after creation is the condition for moving on to the backend request.
        if(fAuth.currentUser != null) {
            signUpRequest()

        }else{
            binding.btSU.isEnabled = true
            binding.btSU.isClickable = true
            binding.btSU.text = binding.btSU.context.getString(R.string.Creating_Account)
            binding.btSU.setBackgroundResource(R.drawable.btn_background)

            Toast.makeText(context, getString(R.string.Error_Check_your_network_and_try_again), Toast.LENGTH_SHORT).show()
        }
    }

    private fun signUpRequest(){

        try {
            // fullNumber is the digit string of country code plus number, for example
            // "14155550123". If it does not parse, !! throws, and the catch below restores the
            // button.
            number = binding.ccp.fullNumber.toBigIntegerOrNull()!!
            val bday = bDay.text.toString()
            val country = binding.ccp.selectedCountryNameCode
            val device = getAndroidDevice()
            val email = email.text.toString().trim()
            val game = Constants.GAME_NAME
            val gender = enGender
            val language = Locale.getDefault().language.toString()
            val name = fName.text.toString()
            val lastName = lName.text.toString()
            val pass = pass.text.toString()
            val token = Constants.TOKEN
            // This is the uid of the account just created by createUserWithEmailAndPassword.
            val userId = fAuth.uid!!

            // The arguments are positional, so their order must match User's constructor.
            val data = User("owemcyhrtlspwncyhgjmdl", bday, country, device, email, game, gender, language, name, lastName, number, pass, token, userId)

            // Nothing is returned here; the outcome arrives through the userResponse observer set
            // up in signUpSetup.
            viewModel.signUp(data)

        }catch (e: Exception){
            binding.btSU.isEnabled = true
            binding.btSU.isClickable = true
            binding.btSU.text = binding.btSU.context.getString(R.string.Creating_Account)
            binding.btSU.setBackgroundResource(R.drawable.btn_background)

            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * For example, a device on release 13 with API level 33 gives "Android(13) SDK:33".
     */
    fun getAndroidDevice() : String{
        val versionRelease = Build.VERSION.RELEASE
        val sdkInt = Build.VERSION.SDK_INT
        return "Android($versionRelease) SDK:$sdkInt"
    }

    fun setGenderListener(){
        // Checked means Male and unchecked means Female, and a toast shows the localized choice on
        // every toggle.
        binding.scGender.setOnCheckedChangeListener { _, isChecked ->
            gender = if( isChecked )
                getString(R.string.Male)
            else
                getString(R.string.Female)

            enGender = if (isChecked)
                "Male"
            else
                "Female"

            Toast.makeText(context, gender, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initDatePicker(){
        // DatePicker months are zero-based, so 1 is added before formatting. Picking year 2001,
        // month index 4 and day 5 gives "MAY 5 2001".
        val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            val date = makeDateString(day, month + 1, year)
            binding.etDate.setText(date)
        }

        val cal : Calendar = Calendar.getInstance()
        val year : Int = cal.get(Calendar.YEAR)
        val month : Int = cal.get(Calendar.MONTH)
        val day : Int  = cal.get(Calendar.DAY_OF_MONTH)
        val style = AlertDialog.THEME_HOLO_DARK

        // The dialog opens on today's date, and maxDate set to now blocks choosing a future birth
        // date.
        datePickerDialog = DatePickerDialog(requireContext(),style,dateSetListener,year,month,day)
        datePickerDialog!!.datePicker.maxDate = System.currentTimeMillis()
    }

    private fun makeDateString(day: Int, month: Int, year: Int): String {
        return getMonthFormat(month) + " " + day + " " + year
    }

    private fun getMonthFormat(month: Int): String{
        // Any value outside 1..12 falls back to "JAN".
        return when (month) {
            1 -> "JAN"
            2 -> "FEB"
            3 -> "MAR"
            4 -> "APR"
            5 -> "MAY"
            6 -> "JUN"
            7 -> "JUL"
            8 -> "AUG"
            9 -> "SEP"
            10 -> "OCT"
            11 -> "NOV"
            12 -> "DEC"
            else -> "JAN"
        }
    }

    fun openDatePicker(){
        // Relies on initDatePicker having already built the dialog.
        datePickerDialog!!.show()
    }

    fun signUpSetup(){
        // The observer is bound to viewLifecycleOwner, so it stops receiving values once the view
        // is destroyed.
        viewModel.userResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    binding.progressBarOfBtn.visibility = View.GONE

                    response.data?.let { userResponse ->
                        when {

                            // The when takes the first branch whose substring appears in the
                            // status, and any other status shows no toast.
                            userResponse.status.contains("ok") -> {
                                saveUserData(userResponse.user_id)
                            }

                            userResponse.status.contains("networkError") -> {
                                Toast.makeText(context , getString(R.string.Error_Connection_error_try_again_later), Toast.LENGTH_SHORT).show()
                                Toast.makeText(context, userResponse.status, Toast.LENGTH_SHORT).show()
                            }

                            userResponse.status.contains("eError") -> {
                                Toast.makeText(context , getString(R.string.Error_That_user_is_Already_Existed), Toast.LENGTH_SHORT).show()
                            }

                            userResponse.status.contains("kError") -> {
                                Toast.makeText(context , getString(R.string.Error_Update_the_app), Toast.LENGTH_SHORT).show()
                            }

                            userResponse.status.contains("error") -> {
                                Toast.makeText(context , getString(R.string.Error_try_again_later), Toast.LENGTH_SHORT).show()
                            }
                        }

                        // This comparison is exact, unlike the contains checks above. A status
                        // such as "ok-1" therefore saves the user and also re-enables the button.
                        if (userResponse.status != "ok"){
                            binding.btSU.isEnabled = true
                            binding.btSU.isClickable = true
                            binding.btSU.text = getString(R.string.Creating_Account)
                            binding.btSU.setBackgroundResource(R.drawable.btn_background)
                        }
                    }

                }
                is Resource.Error -> {
                    response.message?.let { msg ->

                        binding.progressBarOfBtn.visibility = View.GONE

                        binding.btSU.isEnabled = true
                        binding.btSU.isClickable = true
                        binding.btSU.text = getString(R.string.Creating_Account)
                        binding.btSU.setBackgroundResource(R.drawable.btn_background)

                        Toast.makeText(context , "Error $msg", Toast.LENGTH_LONG).show()
                    }
                }

                is Resource.Loading -> {

                    // Mirrors the disabled state that signUp sets, and also shows the button's
                    // progress bar.
                    binding.btSU.isEnabled = false
                    binding.btSU.isClickable = false
                    binding.btSU.text = getString(R.string.Creating_Account_)
                    binding.btSU.setBackgroundResource(R.drawable.btn_disable_backg)

                    binding.progressBarOfBtn.visibility = View.VISIBLE

                }
            }
        })
    }

    /**
     * Runs only after a backend "ok". It persists the profile, switches fragments and then logs
     * the registration event, in that order.
     */
    private fun saveUserData(userId : Int) {

        (activity as MainActivity).userDataEdite.apply {

            putInt("user_id", userId)
            putString("age", bDay.text.toString())
            putString("country", binding.ccp.selectedCountryNameCode)
            putString("language", Locale.getDefault().language.toString())
            putString("device", getAndroidDevice())
            putString("email", email.text.toString().trim())
            putString("game", Constants.GAME_NAME)
            putString("gender", gender)
            putString("enGender", enGender)
            putString("firstName", fName.text.toString())
            putString("lastName", lName.text.toString())
            // number was set by signUpRequest during this same sign-up attempt.
            putString("number", number.toString())
            putString("subscription", Constants.TOKEN)
            putString("uid", fAuth.uid)
            putBoolean("user", true)

            // apply() commits the edits to memory at once and writes them to disk in the
            // background.
            apply()

            // The in-memory flag is set alongside the stored "user" flag, so code that reads
            // Constants.USER sees the change without reloading preferences.
            Constants.USER = true
        }

        ctrlFragment("null")

        try {
            val map = HashMap<String, Any>()
            // A GAME_NAME of "none" gives "app: direct"; any other value X gives "game: X".
            map.put("af_registration_method", if (Constants.GAME_NAME != "none") "game: ${Constants.GAME_NAME}" else "app: direct")

            // Errors from analytics are swallowed, so they cannot undo a sign-up that has already
            // been saved.
            AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", map)
        }catch (_ : Exception){}
    }

    /**
     * The action bar is hidden while this screen is in front and shown again in onStop; both calls
     * require a support action bar.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar!!.hide()
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this point, any use of binding throws.
        _binding = null
    }

}
