/*
 * Builds an SWT window for editing a table of up to 21 colors, saving it as a text file of 0..1
 * RGB fractions, loading such a file back, and passing a chosen file's name, with its extension
 * replaced by .ps, to PsDraw. The constructor lays out the widgets, fills color2 with a default
 * gradient and then runs the event loop itself. Every button shares one listener, widgetSelected,
 * which tells them apart by event source. Colors live in the static color2 table as 0..255
 * integers; colork and the save branch turn them into fractions, and the load branch turns
 * fractions back into integers. iroko holds the number of rows in use, hens decides whether color
 * dialogs start from the defaults or from color2, and static file-name fields are set before
 * FileRead or PsDraw is run.
 */
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * One instance is both the window and the listener for all of its buttons, so any new button needs
 * addSelectionListener(this) and its own branch in widgetSelected.
 */
public class Color_Select extends SelectionAdapter {
		/**
		 * Row 0 holds the top controls and rows 1..21 the color rows. Column 0 is the color button
		 * or swatch label and column 1 is the value label. Slots that are never created stay null.
		 */
		private Label[][] label = new Label[30][10];
		private Button[][] button = new Button[30][10];
		private Text[][] field = new Text[30][10];
		/**
		 * Kept so the handlers can open dialog shells on the same display that the constructor's
		 * event loop serves.
		 */
		private Display display ;

		private String irona;   //区分名
		/**
		 * hstart is the y of row 0 and rowSpacing the gap between rows; buttonHeight 25 and
		 * labelHeight 20 both fit inside that 30-pixel gap.
		 */
		private int hstart = 5;
		private int rowSpacing = 30;
		private int buttonHeight = 25;
		private int labelHeight = 20;

		private int[] rowY = new int[30];
		private int leftX = 20;
		/**
		 * Field initializers run in declaration order, so leftX is already 20 here, giving middleX
		 * 90 and rightX 200; moving this line above leftX would read 0 instead.
		 */
		private int middleX = this.leftX + 70;
		private int rightX = this.middleX + 110;
		private int labelYOffset = 2;
		
		/**
		 * Number of color rows in use: 0 at start, set by New or by a load, and the number of rows
		 * the save branch writes.
		 */
		private int iroko = 0;
		/**
		 * Index i is the color of button i+1, so color button k edits row k-1. Being static, it is
		 * shared by all instances and reachable from other classes.
		 */
		static int[][] color2 = new int[30][10];//編集・新規作成用
		/**
		 * The default gradient as 0..255 values, filled once in the constructor; color dialogs
		 * start from these while hens is 0.
		 */
		private int[] redValues = new int[30];
		private int[] greenValues = new int[30];
		private int[] blueValues = new int[30];
		/**
		 * Static, so other classes can read them; the load and draw branches set them just before
		 * FileRead or PsDraw is run.
		 */
		static String filemps,saveFile,reFile,pathn,filem,filem1;//ファイル名,保存,読込,パス
		/**
		 * After a load it holds the loaded row count, so a file with no rows sets it back to 0.
		 */
		private int hens;//編集・新規作成用 0 新規 ; 0以外 既存
		private String atai;
		/**
		 * Replaced by each colork call; holds the fractions shown in a row's value label.
		 */
		private float[] col3 = new float[3];//色編集用

   	/**
   	 * The constructor runs the event loop itself, so this call returns only once the window is
   	 * closed.
   	 */
   	public static void main(String[] args) {

	 	new Color_Select();

   	}

	/**
	 * Order matters: rowY must be filled before any setBounds reads it, and the display must exist
	 * before the shell. The loop at the end keeps the constructor running until the shell is
	 * disposed.
	 */
	Color_Select(){
		
		//色の初期設定 初期色は線形ブレンド　２１区分
		float[] rrgb= {0.0F,0.0F,0.0F,0.0F,0.0F,
				0.0F,0.0F,0.0F,0.0F,0.0F,
				0.0F,0.0F,0.0F,0.25F,0.5F,
				0.75F,1.0F,1.0F,1.0F,1.0F,
				1.0F};
		float[] grgb= {0.0F,0.0F,0.0F,0.0F,0.0F,
				0.25F,0.5F,0.75F,1.0F,1.0F,
				1.0F,1.0F,1.0F,1.0F,1.0F,
				1.0F,1.0F,0.75F,0.5F,0.25F,
				0.0F};
		float[] brgb= {0.0F,0.25F,0.5F,0.75F,1.0F,
				1.0F,1.0F,1.0F,1.0F,
				0.75F,0.5F, 0.25F, 0.0F,
				0.0F,0.0F, 0.0F,0.0F,
				0.0F,0.0F,0.0F,0.0F};
		// rowY[i] is 5 + 30*i, so rowY[1] is 35, and rowY[22], the last color row, is 665, inside
		// the 735-pixel shell. Only rows 0..22 of the 30 are used.
		for(int i=0;i< 30;i++){
				if(i == 0){
					rowY[i]=hstart;
				}else {
					rowY[i]=rowY[i-1]+rowSpacing;
				}
		}

       	display = new Display();
		Shell shell = new Shell(display);
		shell.setText("色区分ファイル作成");

		// The top two rows hold the controls: rowY[0] has Edit, Draw and Save, and rowY[1] has the
		// count field, New and Exit.
		this.label[0][1] = new Label(shell,SWT.NONE);//個数表示
		this.label[0][1].setText("個数：");
		this.label[0][1].setBounds(40,rowY[1]+3,40,buttonHeight);

		// Read by New and written back by a load; setTextLimit(5) caps the input at five
		// characters.
		this.field[0][0] = new Text(shell,SWT.BORDER);//区分数入力
		this.field[0][0].setTextLimit(5);
		this.field[0][0].setBounds(80,rowY[1],40,buttonHeight);

		this.button[0][0] = new Button(shell,SWT.PUSH);//読込ボタン
		this.button[0][0].setText("編　集");
		this.button[0][0].setBounds(10,rowY[0],70,buttonHeight);
		this.button[0][0].addSelectionListener(this);
		
		this.button[0][1] = new Button(shell,SWT.PUSH);//新規作成ボタン
		this.button[0][1].setText("新規作成");
		this.button[0][1].setBounds(130,rowY[1],70,buttonHeight);
		this.button[0][1].addSelectionListener(this);
		
		this.button[0][2] = new Button(shell,SWT.PUSH);//保存ボタン
		this.button[0][2].setText("保　存");
		this.button[0][2].setBounds(210,rowY[0],70,buttonHeight);
		this.button[0][2].addSelectionListener(this);
		
		this.button[0][3] = new Button(shell,SWT.PUSH);//描画(独立)ボタン
		this.button[0][3].setText("描画(独立)");
		this.button[0][3].setBounds(105,rowY[0],95,buttonHeight);
		this.button[0][3].addSelectionListener(this);
		
		this.button[0][4] = new Button(shell,SWT.PUSH);//終了ボタン
		this.button[0][4].setText("終　了");
		this.button[0][4].setBounds(210,rowY[1],70,buttonHeight);
		this.button[0][4].addSelectionListener(this);
		

		// Builds color rows 1..21 at rowY[2..22]. Button i+1 belongs to color2 row i, a one-row
		// shift that every handler below keeps.
		for (int i = 0; i < 21; i++){
				//色ボタン
				this.button[i+1][0] = new Button(shell ,SWT.PUSH);
				this.button[i+1][0].setBounds(leftX,rowY[i+2],60,buttonHeight);
				this.button[i+1][0].addSelectionListener(this);
				//色表示ラベル
				this.label[i+1][0] = new Label(shell,SWT.NONE);
				this.label[i+1][0].setBounds(rightX,rowY[i+2]+labelYOffset,70,labelHeight);

				//色データ表示ラベル
				this.label[i+1][1] = new Label(shell,SWT.NONE);
				this.label[i+1][1].setBounds(middleX,rowY[i+2]+labelYOffset,170,labelHeight);

				//RGBデータ読み込みー＞0-1データ（Ｊａｖａ）->0-255データ（SWT)
				if(!(rrgb[i] == 0 || rrgb[i] == 1)) {
					// Interior fractions scale by 256 less one, the inverse of colork(), and the
					// endpoints 0 and 1 by 255. For example, 0.25 gives 63, 0.5 gives 127, 0.75
					// gives 191, 1.0 gives 255 and 0 gives 0.
					redValues[i] = (int) (( rrgb[i] )*256) - 1;
				} else {
					redValues[i] = (int) (( rrgb[i] )*255);}
				if(!(grgb[i] == 0 || grgb[i] == 1)) {
					greenValues[i] = (int) (( grgb[i])*256) - 1;
				} else {
					greenValues[i] = (int) (( grgb[i])*255);}
				if(!(brgb[i] == 0 || brgb[i] == 1)) {
					blueValues[i] = (int) (( brgb[i])*256) - 1;
				} else {
					blueValues[i] = (int) (( brgb[i])*255);}
				// color2 starts equal to the defaults, so saving right after New writes the
				// gradient.
				color2[i][0] = redValues[i];//新規作成の初期色
				color2[i][1] = greenValues[i];
				color2[i][2] = blueValues[i];

		}

		// 0 makes every color dialog start from the default gradient until a file is loaded.
		hens = 0;
		shell.setBounds(0,0,300,735);
		shell.open();

		// Dispatches pending events or sleeps until one arrives; the loop ends when the shell is
		// closed, and then the constructor returns.
		while (!shell.isDisposed()){
			if(!display.readAndDispatch()) display.sleep();
		}

	}

   /**
    * Each branch tests e.getSource() against a different widget, so each click runs exactly one
    * branch, and the order of the branches does not change the result.
    */
   public void widgetSelected(SelectionEvent e){
			// 読込ボタン押下
		   if (e.getSource() == button[0][0]) {
			   // The temporary shell only parents the dialog and is disposed as soon as the name
			   // has been read.
			   Shell dialogShell = new Shell(display);
			   FileDialog dialog = new FileDialog(dialogShell,SWT.OPEN);
			   filem = dialog.open();
			   // pathn gets a trailing backslash here, unlike in the draw branch, where it has
			   // none.
			   pathn = dialog.getFilterPath() + "\\";

			   dialogShell.dispose();
			   if (filem == null) return;// キャンセル時は読み込まない
			   // filem and pathn are set before this runs; afterwards FileRead.len and
			   // FileRead.iro supply the row count and each row's 0..1 fractions, and iro needs at
			   // least iroko rows.
			   FileRead fileRead = new FileRead();
			   fileRead.main();

			   iroko = Math.min(FileRead.len, 21);//FileReadのlenにアクセス->区分数代入
			   field[0][0].setText(String.valueOf(iroko));//区分数表示
			   // A non-zero count makes the color dialogs start from the loaded colors. Rows past
			   // iroko keep their earlier captions, swatches and color2 values.
			   hens = iroko;
				// iroko comes from the file and is cut to 21, the number of color rows built in
				// the constructor.
				for(int i = 0;i< iroko;i++){
					irona = String.format("%d区分", (i+1));
					this.button[i+1][0].setText(irona);//色ボタン＝区分数表示
					// Undoes the save rule (c+1)/256: the fraction times 256, rounded, less one, with
					// 0 kept at 0, so 1.0 gives 255, 0.5 gives 127 and 0.254 gives 64. Each channel
					// must be in 0..1 for the SWT Color built below to accept it.
					color2[i][0] = Math.round(( FileRead.iro[i][0] )*256) - 1;//読み込んだ色取得
					if(color2[i][0]<0){
						color2[i][0]=0;
					}
					color2[i][1] = Math.round((FileRead.iro[i][1])*256) - 1;
					if(color2[i][1]<0){
						color2[i][1]=0;
					}
					color2[i][2] = Math.round(( FileRead.iro[i][2])*256) - 1;
					if(color2[i][2]<0){
						color2[i][2]=0;
					}

					Color color1 = new Color(display,color2[i][0],color2[i][1],color2[i][2]);//表示Rect初期化
					this.label[i+1][0].setBackground(color1);//(色)表示Rect
					// The value label shows the fractions exactly as read from the file, to three
					// decimals.
					atai = String.format("%5.3f %5.3f %5.3f%n",
							FileRead.iro[i][0],FileRead.iro[i][1],FileRead.iro[i][2]);//色文字列
					this.label[i+1][1].setText(atai);	//色数値
				}
		   }

		if (e.getSource() == button[0][1]) {// 表示個数 + 新規作成(新規作成ボタン押下)
			try{
				// The text is parsed as a float and truncated, so "12.7" gives 12. Empty or
				// non-numeric text falls back to 10. A count above 21 is cut to 21, because only
				// button rows 1..21 are created.
				iroko = (int) Float.parseFloat(field[0][0].getText());
			}catch(NumberFormatException error) {
				iroko = 10;//←区分数訂正箇所
			}
			// Negative counts pass through unchanged, leave the loop below empty, and would be
			// written by Save as the count with no rows.
			iroko = Math.min(iroko, 21);
			// Only the captions change; color2, hens and the swatches stay as they are, so New
			// after a load keeps the loaded colors.
			for(int i = 0;i< iroko;i++){
				irona = String.format("%d区分", (i+1));
				this.button[i+1][0].setText(irona);//色ボタン＝区分数表示
			}
		}//表示個数 + 新規作成

		// Each of the 21 branches from here on is the same apart from its indices: button k,
		// color2 row k-1, default index k-1 and labels in row k. A change to one must be copied to
		// all.
		if (e.getSource() == button[1][0]) {//1区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			// hens == 0 presets the dialog from the built-in default gradient. Any other value
			// presets it from color2, which the start, a file load or an earlier pick has filled.
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[0], greenValues[0], blueValues[0]));}
			else {
				dlg.setRGB(new RGB(color2[0][0], color2[0][1], color2[0][2]));}
			// open() blocks until the dialog closes and returns null on cancel.
			RGB rgb = dlg.open();//色選択
			if(rgb != null){
				// The channels are read back from the Color, so color2 stores the picked 0..255
				// values.
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[1][0].setBackground(color1);
				color2[0][0] = color1.getRed();//赤
				color2[0][1] = color1.getGreen();//緑
				color2[0][2] = color1.getBlue();//青
			}
			// The value label is refreshed even after a cancel, from whatever color2 already
			// holds; the swatch is painted only on a pick. For example, cancelling on the first
			// row at start shows 0.000 0.000 0.000.
			colorShell.dispose();

			// colork gives the same fractions the save branch writes, so a pick of 127 shows 0.500
			// here and is saved as 0.500.
			col3 = colork(color2[0][0],color2[0][1],color2[0][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[1][1].setText(atai);
		}

		// Button 2: color2 row 1, default index 1, labels in row 2.
		if (e.getSource() == button[2][0]) {//2区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[1], greenValues[1], blueValues[1]));}
			else {
				dlg.setRGB(new RGB(color2[1][0], color2[1][1], color2[1][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[2][0].setBackground(color1);
				color2[1][0] = color1.getRed();
				color2[1][1] = color1.getGreen();
				color2[1][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[1][0],color2[1][1],color2[1][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[2][1].setText(atai);
		}

		if (e.getSource() == button[3][0]) {//3区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[2], greenValues[2], blueValues[2]));}
			else {
				dlg.setRGB(new RGB(color2[2][0], color2[2][1], color2[2][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[3][0].setBackground(color1);
				color2[2][0] = color1.getRed();
				color2[2][1] = color1.getGreen();
				color2[2][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[2][0],color2[2][1],color2[2][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[3][1].setText(atai);
		}

		if (e.getSource() == button[4][0]) {//4区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[3], greenValues[3], blueValues[3]));}
			else {
				dlg.setRGB(new RGB(color2[3][0], color2[3][1], color2[3][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[4][0].setBackground(color1);
				color2[3][0] = color1.getRed();
				color2[3][1] = color1.getGreen();
				color2[3][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[3][0],color2[3][1],color2[3][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[4][1].setText(atai);
	}

		if (e.getSource() == button[5][0]) {//5区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[4], greenValues[4], blueValues[4]));}
			else {
				dlg.setRGB(new RGB(color2[4][0], color2[4][1], color2[4][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[5][0].setBackground(color1);
				color2[4][0] = color1.getRed();
				color2[4][1] = color1.getGreen();
				color2[4][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[4][0],color2[4][1],color2[4][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[5][1].setText(atai);
	}

		if (e.getSource() == button[6][0]) {//6区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[5], greenValues[5], blueValues[5]));}
			else {
				dlg.setRGB(new RGB(color2[5][0], color2[5][1], color2[5][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[6][0].setBackground(color1);
				color2[5][0] = color1.getRed();
				color2[5][1] = color1.getGreen();
				color2[5][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[5][0],color2[5][1],color2[5][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[6][1].setText(atai);
	}

		if (e.getSource() == button[7][0]) {//7区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[6], greenValues[6], blueValues[6]));}
			else {
				dlg.setRGB(new RGB(color2[6][0], color2[6][1], color2[6][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[7][0].setBackground(color1);
				color2[6][0] = color1.getRed();
				color2[6][1] = color1.getGreen();
				color2[6][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[6][0],color2[6][1],color2[6][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[7][1].setText(atai);
	}

		if (e.getSource() == button[8][0]) {//8区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[7], greenValues[7], blueValues[7]));}
			else {
				dlg.setRGB(new RGB(color2[7][0], color2[7][1], color2[7][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[8][0].setBackground(color1);
				color2[7][0] = color1.getRed();
				color2[7][1] = color1.getGreen();
				color2[7][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[7][0],color2[7][1],color2[7][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[8][1].setText(atai);
	}

		if (e.getSource() == button[9][0]) {//9区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[8], greenValues[8], blueValues[8]));}
			else {
				dlg.setRGB(new RGB(color2[8][0], color2[8][1], color2[8][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[9][0].setBackground(color1);
				color2[8][0] = color1.getRed();
				color2[8][1] = color1.getGreen();
				color2[8][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[8][0],color2[8][1],color2[8][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[9][1].setText(atai);
	}

		if (e.getSource() == button[10][0]) {//10区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[9], greenValues[9], blueValues[9]));}
			else {
				dlg.setRGB(new RGB(color2[9][0], color2[9][1], color2[9][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[10][0].setBackground(color1);
				color2[9][0] = color1.getRed();
				color2[9][1] = color1.getGreen();
				color2[9][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[9][0],color2[9][1],color2[9][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[10][1].setText(atai);
	}

		if (e.getSource() == button[11][0]) {//11区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[10], greenValues[10], blueValues[10]));}
			else {
				dlg.setRGB(new RGB(color2[10][0], color2[10][1], color2[10][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[11][0].setBackground(color1);
				color2[10][0] = color1.getRed();
				color2[10][1] = color1.getGreen();
				color2[10][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[10][0],color2[10][1],color2[10][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[11][1].setText(atai);
	}

		if (e.getSource() == button[12][0]) {//12区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[11], greenValues[11], blueValues[11]));}
			else {
				dlg.setRGB(new RGB(color2[11][0], color2[11][1], color2[11][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){
				Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[12][0].setBackground(color1);
				color2[11][0] = color1.getRed();
				color2[11][1] = color1.getGreen();
				color2[11][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[11][0],color2[11][1],color2[11][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[12][1].setText(atai);
	}

		if (e.getSource() == button[13][0]) {//13区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[12], greenValues[12], blueValues[12]));}
			else {
				dlg.setRGB(new RGB(color2[12][0], color2[12][1], color2[12][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[13][0].setBackground(color1);
				color2[12][0] = color1.getRed();
				color2[12][1] = color1.getGreen();
				color2[12][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[12][0],color2[12][1],color2[12][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[13][1].setText(atai);
	}

		if (e.getSource() == button[14][0]) {//14区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[13], greenValues[13], blueValues[13]));}
			else {
				dlg.setRGB(new RGB(color2[13][0], color2[13][1], color2[13][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[14][0].setBackground(color1);
				color2[13][0] = color1.getRed();
				color2[13][1] = color1.getGreen();
				color2[13][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[13][0],color2[13][1],color2[13][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[14][1].setText(atai);
	}

		if (e.getSource() == button[15][0]) {//15区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[14], greenValues[14], blueValues[14]));}
			else {
				dlg.setRGB(new RGB(color2[14][0], color2[14][1], color2[14][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[15][0].setBackground(color1);
				color2[14][0] = color1.getRed();
				color2[14][1] = color1.getGreen();
				color2[14][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[14][0],color2[14][1],color2[14][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[15][1].setText(atai);
	}

		if (e.getSource() == button[16][0]) {//16区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[15], greenValues[15], blueValues[15]));}
			else {
				dlg.setRGB(new RGB(color2[15][0], color2[15][1], color2[15][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[16][0].setBackground(color1);
				color2[15][0] = color1.getRed();
				color2[15][1] = color1.getGreen();
				color2[15][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[15][0],color2[15][1],color2[15][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[16][1].setText(atai);
	}

		if (e.getSource()==button[17][0]) {//17区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[16], greenValues[16], blueValues[16]));}
			else {
				dlg.setRGB(new RGB(color2[16][0], color2[16][1], color2[16][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[17][0].setBackground(color1);
				color2[16][0] = color1.getRed();
				color2[16][1] = color1.getGreen();
				color2[16][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[16][0],color2[16][1],color2[16][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[17][1].setText(atai);
	}

		if (e.getSource() == button[18][0]) {//18区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[17], greenValues[17], blueValues[17]));}
			else {
				dlg.setRGB(new RGB(color2[17][0], color2[17][1], color2[17][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[18][0].setBackground(color1);
				color2[17][0] = color1.getRed();
				color2[17][1] = color1.getGreen();
				color2[17][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[17][0],color2[17][1],color2[17][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[18][1].setText(atai);
	}

		if (e.getSource() == button[19][0]) {//19区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[18], greenValues[18], blueValues[18]));}
			else {
				dlg.setRGB(new RGB(color2[18][0], color2[18][1], color2[18][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[19][0].setBackground(color1);
				color2[18][0] = color1.getRed();
				color2[18][1] = color1.getGreen();
				color2[18][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[18][0],color2[18][1],color2[18][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[19][1].setText(atai);
	}

		if (e.getSource() == button[20][0]) {//20区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[19], greenValues[19], blueValues[19]));}
			else {
				dlg.setRGB(new RGB(color2[19][0], color2[19][1], color2[19][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[20][0].setBackground(color1);
				color2[19][0] = color1.getRed();
				color2[19][1] = color1.getGreen();
				color2[19][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[19][0],color2[19][1],color2[19][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[20][1].setText(atai);
	}

		// This is the last color row: button[21][0] is the highest one created, which is why both
		// New and a load cut the count to 21.
		if (e.getSource() == button[21][0]) {//21区分
			Shell colorShell = new Shell(display);
			ColorDialog dlg = new ColorDialog(colorShell);
			if (hens == 0){
				dlg.setRGB(new RGB(redValues[20], greenValues[20], blueValues[20]));}
			else {
				dlg.setRGB(new RGB(color2[20][0], color2[20][1], color2[20][2]));}
			RGB rgb = dlg.open();
			if(rgb != null){Color color1 = new Color(colorShell.getDisplay(),rgb);
				this.label[21][0].setBackground(color1);
				color2[20][0] = color1.getRed();
				color2[20][1] = color1.getGreen();
				color2[20][2] = color1.getBlue();
			}
			colorShell.dispose();
			col3 = colork(color2[20][0],color2[20][1],color2[20][2]);

			atai = String.format("%5.3f %5.3f %5.3f%n", col3[0] , col3[1], col3[2] );
			this.label[21][1].setText(atai);
	}
		// Writes a first line with the row count, then one line per row 0..iroko-1 holding its
		// 1-based number and three fractions. Rows never picked are written from their current
		// color2 value, the default or loaded color.
		if (e.getSource() == button[0][2]) {// 保存
			Shell dialogShell = new Shell(display);

			FileDialog saveDialog = new FileDialog(dialogShell,SWT.SAVE);
			saveFile = saveDialog.open();
			// キャンセル時は保存しない
			if (saveFile != null) {
			try{
				// FileWriter replaces any existing file of that name.
				FileWriter out = new FileWriter(saveFile);
				PrintWriter pw= new PrintWriter(out);

				float w1 = 0.0F,w2 = 0.0F,w3 = 0.0F;//作業用
				// With iroko still 0, before New or a load, the file holds only this count line.
				pw.printf("%2d%n",iroko);

				for(int i = 0; i < iroko; ++i){
					if(color2[i][0] == 0){
						w1 = 0.0F;
					} else if(color2[i][0] == 255){
						w1 = 1.0F;
					} else{
						// Same mapping as colork, written out inline. For example, 200 gives
						// 201/256, printed as 0.785, which a load turns back into round(200.96) -
						// 1 = 200.
						w1 = ( color2[i][0] + 1 )/256.0F;
					}
					if(color2[i][1] == 0){
						w2 = 0.0F;}
					else if(color2[i][1] == 255){
						w2 = 1.0F;
					} else{
						w2 = ( color2[i][1] + 1 )/256.0F;
					}
					if(color2[i][2] == 0){
						w3 = 0.0F;
					} else if(color2[i][2] == 255) {
						w3 = 1.0F;
					} else {
						w3 = ( color2[i][2] + 1 )/256.0F;
					}

					// %2d pads the row number to two places, giving for example " 3 0.500 0.250
					// 1.000".
					pw.printf("%2d %5.3f %5.3f %5.3f%n",i+1,w1,w2,w3);

				}
				// close() flushes the PrintWriter and the FileWriter beneath it. PrintWriter's own
				// methods do not throw, so only opening the file can reach the catches.
				pw.close();
			}catch (FileNotFoundException error){
				System.out.println("ファイルがありません");
			}catch (IOException error){
				System.out.println("入出力エラーです");
			}
			}
			// Disposed whether or not a file was chosen.
			dialogShell.dispose();
		   }
		if (e.getSource()==button[0][4]) {//終了
			   menuFileExit();
		}
		if (e.getSource() == button[0][3]) {//描画（個別）
			Shell dialogShell = new Shell(display);
			FileDialog dialog = new FileDialog(dialogShell,SWT.OPEN);
			reFile = dialog.open();//読み込みファイル
			// The base-name code below expects reFile to begin with this path followed by one
			// separator character.
			pathn = dialog.getFilterPath();// パス
			// キャンセル時は描画しない
			if (reFile != null) {
				// Takes the first dot of the file name as the start of the extension (a name with no
				// dot is taken whole), and the text between the directory and that dot as the base
				// name. For example, a file a.txt in directory d gives d/a.ps on Linux (the
				// platform's separator).
				int dirLength = pathn.length();
				int dot = reFile.indexOf(".",dirLength + 1);//読込ファイル
				if (dot < 0) dot = reFile.length();
				String baseName = reFile.substring(dirLength + 1,dot);

				filemps = pathn + java.io.File.separator + baseName + ".ps";
				// filemps is built with File.separator, unlike the fixed backslash in the edit
				// branch, and is set before PsDraw is run with no arguments.
				PsDraw psDraw = new PsDraw();//描画	(個別)
				psDraw.main();
			}
		}
	}
	/**
	 * System.exit ends the whole process at once, so the event loop in the constructor never
	 * returns.
	 */
	public void menuFileExit() {
			System.exit(0);
	}

	/**
	 * Returns the text after the last dot anywhere in the string, the whole name when there is no
	 * dot, and null for null. For example, a.b.txt gives txt and readme gives readme.
	 */
	public static String getSuffix(String fileName) {

		if (fileName == null)
			return null;
			int point = fileName.lastIndexOf(".");
			if (point != -1) {
				return fileName.substring(point + 1);
			}
			return fileName;
	}
/**
 * @param cw1 色成分赤
 * @param cw2 色成分緑
 * @param cw3 色成分青
 * @return 色数値
 */
	public float[] colork(int cw1,int cw2,int cw3){
		// Each channel maps 0 to 0, 255 to 1 and any other c to (c+1)/256, so 63 gives 0.25, 127
		// gives 0.5 and 191 gives 0.75, matching the defaults. 254 gives 0.996, so the last step
		// to 1.0 is 1/256 wide. Values outside 0..255 are not clamped: 300 gives 1.176.
		float[] acol = new float[3];
		float w1 = 0.0F,w2 = 0.0F,w3 = 0.0F;//作業用
		if(cw1 == 0) {
			w1 = 0.0F;
		} else if(cw1 == 255) {
			w1 = 1.0F;
		} else {
			w1 = ( cw1 + 1 )/256.0F;
		}
		if(cw2== 0) {
			w2 = 0.0F;
		} else if(cw2 == 255){
			w2 = 1.0F;
		} else {
			w2 = ( cw2 + 1 )/256.0F;
		}
		if(cw3 == 0) {
			w3 = 0.0F;
		} else if( cw3 == 255){
			w3 = 1.0F;
		} else {
			w3 = ( cw3 + 1 )/256.0F;
		}
		acol[0] = w1;
		acol[1] = w2;
		acol[2] = w3;
		// A new array each call, so col3 never shares storage with an earlier result.
		return acol;
	}
}
