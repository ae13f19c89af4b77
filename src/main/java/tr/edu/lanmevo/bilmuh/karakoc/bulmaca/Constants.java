package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.graphics.Color;

/*
 * 
 * Çeşitli fonksiyon ve sınıflarda kullanılan sabit değişkenlerin tanımlandığı arayüzdür.
 *
 */

/*
 * An interface which contains all the needed global constant values of the project.
 * From color values to the strings or simple char variables are stored in this interface.
 */

public interface Constants
{
	// Oyunun modlarını tutan sabit değişkenlerdir ve içlerinde en küçük olan sıfırdan başlayarak artan sayı tutar.
	int GAME_MODE_THREE_TO_THREE = 0,
	GAME_MODE_FOUR_TO_FOUR = 1,
	GAME_MODE_FIVE_TO_FIVE = 2;
	
	// Bulmaca yazı karakterleri için kullanılan sabit fontların isimleri buradan tutulmaktadır. 
	String UBUNTU_MONO_TYPEFACE = "UbuntuMono-B.ttf";
	
	// Bulmaca grid'lerin boyandığı renkler int uzantısı alanlarda tutulur.
	int CROSSWORD_GREEN = Color.parseColor("#009900"),
	CROSSWORD_RED = Color.parseColor("#CC0000"),
	CROSSWORD_LIGHT_BLUE = Color.parseColor("#33B5E5"),
	CROSSWORD_DARK_BLUE = Color.parseColor("#1A1EAB");
	
	// High scores specific String constants, Queries from SharedPreferences.
	String PREF_KEY_HIGH_SCORES = "high_scores",	// The name of the SharedPreferences file.
	PREF_KEY_NUM_CONTENTS = "numberOfContents",		// How many scores are available in total. Max 10. If 0, then it means there are no high scores to show.
	PREF_KEY_NAME = "name",		// Saved names.
	PREF_KEY_SCORE = "score"; 	// Saved scores.
	
	// Tüm bulmaca boyutları için blocked, empty karakterlerini belirleyen sabit değişkenlerdir.
	char BLOCKED = '#',
	EMPTY = ' ';
	
	// Program boyunca yön ile ilgili if'lerde veya rbSoldanSaga ile rbYukaridanAsagi RadioButton'larını seçtirtirken kullanılan sabit değişkenlerdir.
	int DIRECTION_ACROSS = 0,
	DIRECTION_DOWN = 1;
}
