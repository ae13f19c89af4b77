package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/*
 * 
 * Bulmaca soru ekranını hazırlayan sınıftır.
 */
/*
 * Contains all the necessary methods to initialize the answer dialog views and sets listeners for events to occur on.
 */

public class AnswerDialogBuilder extends AlertDialog.Builder implements RadioGroup.OnCheckedChangeListener
{
	// Diyaloğun görünümü, sorulan kelimeler, görünüm bileşenleri, cevap, soru ve ipucu metinleri.
	private View mDialogView;
	private Word mAcrossWord, mDownWord;
	
	private EditText etKelime;
	private TextView tvCikanHarfler, tvSoru;
	private RadioGroup rgYon;
	private RadioButton rbSoldanSaga, rbYukaridanAsagi;
	
	private int mDirection = Constants.DIRECTION_ACROSS;
	private String mAnswer, acrossQuestion, downQuestion, acrossHint, downHint;
	
	// Hangi nottan soru geldiği ve sorunun yönü belli olduktan sonra gerekli bilgilerin alındığı constructor.
	// Constructor which initializes the mAcrossWord and the mDownWord values and also the direction of the question.
	public AnswerDialogBuilder(Context context, Word word)
	{
		// The word's own direction decides which field it fills. The other field stays null, so
		// setUpViews treats this as a single question.
		super(context);
		mDirection = word.yon;
		switch(mDirection)
		{
			case Constants.DIRECTION_ACROSS:
				mDownWord = null;
				mAcrossWord = word;
				break;
			case Constants.DIRECTION_DOWN:
				mDownWord = word;
				mAcrossWord = null;
				break;			
		}
	}
	
	// Sorunun her iki yöne de işaret etmesi durumunda bu constructor devreye girer.
	// This constructor is invoked if a block field in the crossword indicates the user two questions, one to the across
	// and one to the down. The across question is initially prompted to the user, but the user can choose the direction.
	public AnswerDialogBuilder(Context context, Word downWord, Word acrossWord)
	{
		// The across question is shown first. The user can switch to down through the radio
		// buttons.
		this(context, downWord, acrossWord, Constants.DIRECTION_ACROSS);
	}
	
	// Hangi sorunun gösterileceğini ve sorunun her iki yön için de geçerli olması durumunda hangisinin gideceğinin tanımlandığı da constructor.
	// Constructor which defines the values of the action to be taken if the specific grid field indicates two questions at down and across directions.
	public AnswerDialogBuilder(Context context, Word downWord, Word acrossWord, int direction)
	{
		super(context);
		mDownWord = downWord;
		mAcrossWord = acrossWord;
		mDirection = direction;
	}
	
	// Overridden method for retrieving the inflated answer dialog which is the parent view which contains all children views such as EditText,
	// TextViews and RadioGroup.
	@Override
	public AlertDialog.Builder setView(View view)
	{
		super.setView(view);
		// Kept so that initialize can find the child views. setView must be called before
		// initialize, or mDialogView is still null there.
		mDialogView = view;
		return this;
	}
	
	// Returns the text entered in the EditText field.
	// Returns the users choice as upper case text, with any 'i' turned into 'İ' first.
	public String getEnteredText()
	{
		String enteredWord = etKelime.getText().toString();
		if(enteredWord.contains("i"))	// Kullanıcı küçük i yazarsa bunu büyük İ harfine çeviriyoruz, böylece cevap doğru olsa da
			enteredWord = enteredWord.replace('i', 'İ');	// küçük i girdiği için yanlış cevap verdi sanmayacak.
		// The replace must come before toUpperCase. toUpperCase uses the default locale, and
		// outside Turkish it maps 'i' to 'I' rather than 'İ', so the text would not match an
		// answer spelled with 'İ'.
		return enteredWord.toUpperCase();
	}
	
	// Shows the question dialog.
	// Creates the answer dialog and when user focuses on the EditText, this methods shows the keyboard instantly to the user.
	// Finally shows the ready created Dialog object to the user.
	public void showDialog()
	{
		// The dialog is created first so the focus listener can reach this dialog's window.
		// initialize must have run before this, because etKelime is read here.
		AlertDialog dialog = create();
		etKelime.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{		
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		dialog.show();
	}
	
	
	// Finds the children views and sets new listeners to the views.
	// Inflated views get the ID's, and the radiogroup sets a listener to check for possible events.
	// Also scrolling mechanism for TextView's are set.
	public void initialize()
	{
		this.etKelime = mDialogView.findViewById(R.id.etKelime);
		this.tvCikanHarfler = mDialogView.findViewById(R.id.tvCikanHarfler);
		this.tvSoru = mDialogView.findViewById(R.id.tvSoru);
		this.rgYon = mDialogView.findViewById(R.id.rgYon);
		this.rbSoldanSaga = mDialogView.findViewById(R.id.rbSoldanSaga);
		this.rbYukaridanAsagi = mDialogView.findViewById(R.id.rbYukaridanAsagi);
		// Direction changes are handled by onCheckedChanged in this builder.
		this.rgYon.setOnCheckedChangeListener(this);
		this.tvSoru.setMovementMethod(new ScrollingMovementMethod());
	}
	
	// Sets the view layout of the dialog according to the direction of the question.
	// If the direction is across, the mAcrossWord is set to the mAnswer string. Else, mDownWord's string is set as the answer string 
	// and the appropriate radio-button is clicked.
	public void setUpViews()
	{
		// If one word is null, there is a single question. Its radio button is checked, and both
		// buttons are made unclickable.
		if(mDownWord == null || mAcrossWord == null)
		{
			if(mDirection == Constants.DIRECTION_ACROSS)
			{
				mAnswer = mAcrossWord.string;
				acrossQuestion = mAcrossWord.anlam;
				// Worked example: a 5-letter word with revealed letters "A?K" gives "5 harfli bir
				// kelime:  A _ K". Each letter gets a leading space, and '?' is shown as '_'.
				acrossHint = mAcrossWord.string.length() + " harfli bir kelime: ";
				for(int i = 0; i < GameActivity.cikanHarflerSoldanString.length(); i++)
				{
					acrossHint += " ";
					if(GameActivity.cikanHarflerSoldanString.charAt(i) == '?')
						acrossHint += "_";
					else
						acrossHint += Character.toString(GameActivity.cikanHarflerSoldanString.charAt(i));
				}
				// acrossQuestion and acrossHint must be set before this line. Checking the button
				// fires onCheckedChanged, which copies them into the views and clears the entry.
				rbSoldanSaga.setChecked(true);
				rbSoldanSaga.setClickable(false);
				rbYukaridanAsagi.setClickable(false);
				GameActivity.setViewAlpha(rbYukaridanAsagi, 0.1f);
				tvSoru.setText(acrossQuestion);
				tvCikanHarfler.setText(acrossHint);
			}
			
			else
			{
				mAnswer = mDownWord.string;
				downQuestion = mDownWord.anlam;
				downHint = mDownWord.string.length() + " harfli bir kelime: ";
				for(int i = 0; i < GameActivity.cikanHarflerYukaridanString.length(); i++)
				{
					downHint += " ";
					if(GameActivity.cikanHarflerYukaridanString.charAt(i) == '?')
						downHint += "_";
					else
						downHint += Character.toString(GameActivity.cikanHarflerYukaridanString.charAt(i));
				}
				// downQuestion and downHint must already be set here, for the same reason as in
				// the across branch.
				rbYukaridanAsagi.setChecked(true);
				rbYukaridanAsagi.setClickable(false);
				rbSoldanSaga.setClickable(false);
				GameActivity.setViewAlpha(rbSoldanSaga, 0.1f);
				tvSoru.setText(downQuestion);
				tvCikanHarfler.setText(downHint);
			}
		}
		else
		{
			downQuestion = mDownWord.anlam;
			acrossQuestion = mAcrossWord.anlam;
			// Both hints are built up front because onCheckedChanged can switch to either one. The
			// revealed letters are appended as they are, without the spacing and '_' used in the
			// single-question case.
			downHint = mDownWord.string.length() + " harfli bir kelime: " + GameActivity.cikanHarflerYukaridanString;
			acrossHint = mAcrossWord.string.length() + " harfli bir kelime: " + GameActivity.cikanHarflerSoldanString;
			switch(mDirection)
			{
				case Constants.DIRECTION_ACROSS:
					mAnswer = mAcrossWord.string;
					tvSoru.setText(acrossQuestion);
					tvCikanHarfler.setText(acrossHint);
					rbSoldanSaga.setChecked(true);
					break;
				case Constants.DIRECTION_DOWN:
					mAnswer = mDownWord.string;
					tvSoru.setText(downQuestion);
					tvCikanHarfler.setText(downHint);
					rbYukaridanAsagi.setChecked(true);
					break;
			}		
		}
		// Input is capped at the answer length. For example, a 5-letter answer accepts at most 5
		// characters.
		etKelime.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mAnswer.length())});
	}
	
	// Checks if the answer entered by the user is correct.
	// Returns false if the user's answer is incorrect and true if the answer is correct.
	public boolean answerIsCorrect()
	{
		return getEnteredText().equals(mAnswer);
	}
	
	// Returns the mAcrossWord or mDownWord depending on the rbSoldanSaga RadioButton's check state.
	public Word getAnswer()
	{
		// The result follows the checked button, not mDirection. In the single-question case the
		// checked button always matches the word that is not null.
		return rbSoldanSaga.isChecked() ? mAcrossWord : mDownWord;
	}
	
	// RadioButton'ların check edilmeleri durumunda tetiklenen fonksiyondur.
	// Fonksiyon RadioButton'un hangisinin seçilmiş olduğunu bulur ve ilgili değişkenleri yeni değerleriyle günceller.
	// Bunlar: mAnswer: cevap metni, mDirection: sorunun yönü, hangi soruya cevap verileceği, EditText hangi sorunun lengthfilter'ına göre yapılacak.
	// When a RadioButton is selected, depending on the action, this method updates the necessary components of the game.
	// Those components include: mAnswer: the correct answer string to the question, mDirection: the direction of the question, which question to be answered
	// and the EditText objects length filter.
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch(checkedId)
		{
			case R.id.rbSoldanSaga:
				mAnswer = mAcrossWord.string;
				tvSoru.setText(acrossQuestion);
				tvCikanHarfler.setText(acrossHint);
				mDirection = Constants.DIRECTION_ACROSS;
				break;
			case R.id.rbYukaridanAsagi:
				mAnswer = mDownWord.string;
				tvSoru.setText(downQuestion);
				tvCikanHarfler.setText(downHint);
				mDirection = Constants.DIRECTION_DOWN;
				break;
		}
		
		// The entry is cleared because a new LengthFilter only limits later input. It does not
		// shorten text that was already typed.
		etKelime.setText("");
		
		etKelime.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mAnswer.length())});	
	}
}
