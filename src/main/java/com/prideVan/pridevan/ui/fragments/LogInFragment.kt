/*
 * Runs the email-and-password login screen: it checks the input, signs in with Firebase, then
 * sends a login request through the shared view model and reacts to the result it observes.
 * Control goes from the button to login, then to loginFirebase on an IO coroutine, then to fbState
 * and loginRequest on the main thread; the answer comes back through the loginResponse observer
 * set up in setUp. The login button's enabled state, text and background are switched off and back
 * on in several places, and each failure path restores them. Navigation goes by name through
 * MainActivity.ctrlFragment, and the global USER flag sends a signed-in user straight on.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.prideVan.pridevan.R
import com.prideVan.pridevan.api.GamesViewModel
import com.prideVan.pridevan.databinding.FragmentLogInBinding
import com.prideVan.pridevan.model.Login
import com.prideVan.pridevan.model.LoginResponse
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.Constants.Companion.TOKEN
import com.prideVan.pridevan.util.Constants.Companion.USER
import com.prideVan.pridevan.util.Resource
import java.util.Locale
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The layout is inflated by the Fragment constructor, and onViewCreated binds the view binding to
 * that inflated view.
 */
class LogInFragment: Fragment(R.layout.fragment_log_in) {

    private var _binding: FragmentLogInBinding?=null
    lateinit var fAuth:FirebaseAuth
    lateinit var viewModel: GamesViewModel
    val emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+"

    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding= FragmentLogInBinding.bind(view)
        // The activity is cast to MainActivity here and in saveUserData, so this fragment only
        // works when MainActivity hosts it.
        val ctrlFragment:(string:String)->Unit={
            (activity as MainActivity).ctrlFragment(it)
        }

        //Go To SignUp Screen
        binding.tvBtnCA.setOnClickListener {
            ctrlFragment("signUpFragment")
        }


        // If an earlier login already set USER, control passes on at once with "null", but the
        // setup below still runs.
        if (USER){
            ctrlFragment("null")
        }
        viewModel = (activity as MainActivity).viewModel
        fAuth= FirebaseAuth.getInstance()

        // An exception while wiring the button or the observer sends the user on with "null"
        // instead of leaving the screen half set up.
        try {
            setUp()
        }catch (e:Exception){
            ctrlFragment("null")
        }

    }

    private fun setUp(){
        binding.btL.setOnClickListener {
            login()
        }
        // The observer is tied to viewLifecycleOwner, so it goes away with the view and never
        // reaches a released binding.
        viewModel.loginResponse.observe(viewLifecycleOwner){response->
            when(response){
                is Resource.Success ->{
                    response.data?.let {
                        // A user_id of 0 means the login was rejected. The status checks are
                        // case-sensitive and run in this order because "networkError" also
                        // contains "kError". userNotFound runs for every 0 result, whatever the
                        // status.
                        if (it.user_id==0){
                            if (it.status.contains("networkError")){
                                Toast.makeText(context, getString(R.string.Error_Connection_error_try_again_later), Toast.LENGTH_SHORT).show()
                                Toast.makeText(context, it.status, Toast.LENGTH_SHORT).show()
                            }
                            else if (it.status.contains("kError")){
                                Toast.makeText(context, getString(R.string.Error_Update_the_app), Toast.LENGTH_SHORT).show()
                            }
                            else if (it.status.contains("error")){
                                Toast.makeText(context, getString(R.string.Error_try_again_later), Toast.LENGTH_SHORT).show()
                            }
                            userNotFound()
                        }
                        else if (it.user_id>0){
                            saveUserData(it)
                        }
                    }
                }
                is Resource.Error ->{
                    response.message?.let {
                        // This runs only when the error carries a message. It undoes the Loading
                        // state: it hides the progress bar and re-enables the button.
                        binding.pbOfBtn.visibility = View.GONE
                        binding.btL.apply {
                            isEnabled = true
                            isClickable = true
                            text = getString(R.string.Login)
                            setBackgroundResource(R.drawable.btn_background)
                        }
                        Toast.makeText(context, "Error $it", Toast.LENGTH_LONG).show()
                    }
                }
                is Resource.Loading ->{
                    // While the request is pending, the button is disabled and restyled and the
                    // progress bar is shown.
                    binding.btL.apply {
                        isEnabled = false
                        isClickable = false
                        text = context.getString(R.string.login_)
                        setBackgroundResource(R.drawable.btn_disable_backg)
                    }
                    binding.pbOfBtn.visibility = View.VISIBLE
                }
            }
        }
    }


    private fun login(){

        // An email that fails the check stops the login before Firebase is ever called.
        if (!binding.etEmail.text.toString().trim().matches(emailPattern.toRegex())){
            binding.etEmail.error = getString(R.string.Enter_Correct_Email)
            binding.etEmail.requestFocus()
            return
        }
        // The password is not trimmed and must have at least 8 characters, so a 7-character
        // password is rejected.
        if (binding.etPass.text.isNullOrEmpty() || binding.etPass.text?.length!! < 8){
            binding.etPass.error = getString(R.string.Enter_Correct_Password)
            binding.etPass.requestFocus()
            return
        }

        // launch returns at once, so the button is disabled while sign-in is still running in the
        // background.
        loginFirebase()

        binding.btL.apply {
            isEnabled = false
            isClickable = false
            text = getString(R.string.login_)
            setBackgroundResource(R.drawable.btn_disable_backg)
        }
    }

    private fun loginFirebase(){

        // Tied to the view's lifecycle, so it is cancelled when the view is gone and never touches a
        // null binding.
        viewLifecycleOwner.lifecycleScope.launch(IO) {
            try {

                // await suspends until the Firebase task finishes and throws if it fails, which
                // sends control to the catch below.
                fAuth.signInWithEmailAndPassword(binding.etEmail.text.toString().trim(),binding.etPass.text.toString()).await()

                // View changes must happen on the main thread, so the code switches back to Main
                // first.
                withContext(Main) {

                    fbState()
                }
            }catch (e:Exception){
                //Handle error
                withContext(Main) {
                    // A failed sign-in puts the button back in its normal state and shows the
                    // exception message.
                    binding.btL.apply {
                        isEnabled = true
                        isClickable = true
                        text = getString(R.string.Login)
                        setBackgroundResource(R.drawable.btn_background)
                    }
                    Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    internal fun fbState(){
        // Only a signed-in Firebase user goes on to the backend request. Otherwise the button is
        // reset and a network hint is shown.
        if (fAuth.currentUser!= null){
            loginRequest()
        }
        else{

            binding.btL.apply {
                isEnabled = true
                isClickable = true
                text = getString(R.string.Login)
                setBackgroundResource(R.drawable.btn_background)
            }
            Toast.makeText(context, getString(R.string.Error_Check_your_network_and_try_again), Toast.LENGTH_SHORT).show()
        }
    }

    fun loginRequest(){
        // The request sends the fixed first value, the trimmed email, the untrimmed password and
        // the global TOKEN.
        val login = Login("owemcyhrtlspwncyhgjmdl",binding.etEmail.text.toString().trim() , binding.etPass.text.toString() , TOKEN)

        // The result comes back through the loginResponse observer registered in setUp, not as a
        // return value here.
        viewModel.login(login)
    }

    private fun userNotFound(){
        // The dialog does not block, so the button and progress bar below are reset as soon as it
        // appears. Its Ok button shows a snackbar for 5000 ms.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.User_not_Found_))
            .setMessage(getString(R.string.Email_Or_Password_is_not_correct_Press_Forget_Password_if_you_cant_remmber_it))
            .setNeutralButton("Ok"){dialog, which->
                    Snackbar.make(binding.rootLayout,"If you can't remmeber your email you can Creat new Account",5000).show()

            }
            .show()
        binding.btL.apply {
            isEnabled = true
            isClickable = true
            text = getString(R.string.Login)
            setBackgroundResource(R.drawable.btn_background)
        }
        binding.pbOfBtn.visibility = View.GONE
    }


    private fun saveUserData(loginResponse: LoginResponse){

        // This writes through MainActivity's shared editor, and apply() saves the changes in the
        // background. "language" comes from the device locale and "uid" from Firebase, not from
        // the response.
        val shared = (activity as MainActivity).userDataEdite
        shared.apply {
            putInt("user_id",loginResponse.user_id)
            putString("age",loginResponse.age)
            putString("country",loginResponse.country)
            putString("device",loginResponse.device)
            putString("language",Locale.getDefault().language.toString())
            putString("email",loginResponse.email)
            putString("game",loginResponse.game)
            putString("enGender",loginResponse.gender)
            putString("firstName", loginResponse.firstName)
            putString("lastName",loginResponse.lastName)
            putString("number",loginResponse.number.toString())
            putString("subscription",loginResponse.subscription)
            putString("uid",fAuth.uid)
            putBoolean("user",true)
            apply()
        }
        // Setting USER means a later onViewCreated passes control on at once.
        USER = true
        binding.pbOfBtn.visibility = View.GONE
        val ctrlFragment:(string:String)->Unit={
            (activity as MainActivity).ctrlFragment(it)
        }
        // The screen is left before the analytics event is logged.
        ctrlFragment("null")
        try {
            val eventValues = HashMap<String, Any>()
            // For example, GAME_NAME "chess" gives "game: chess", and "none" gives "app: direct".
            // Any exception from the analytics call is swallowed, so it cannot undo a login that
            // already succeeded.
            eventValues["af_content"] = if (Constants.GAME_NAME!="none") "game: ${Constants.GAME_NAME}" else "app: direct"
            AppsFlyerLib.getInstance().logEvent(context, "af_login", eventValues)
        }catch (e:Exception){
        }
    }

    /**
     * The action bar is hidden while this screen is resumed and shown again in onStop.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar!!.hide()
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar!!.show()
    }

    /**
     * The binding is released with the view, so it does not outlive it while the fragment stays.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }
}
