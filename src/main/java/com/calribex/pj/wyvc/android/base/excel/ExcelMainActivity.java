/*
 * Imports names, phone numbers and cities from the first sheet of an .xlsx file into the phone
 * table, and can also write a small sample workbook and share it. On create it checks a fixed
 * permission set and requests the set if any permission is missing. openSystemFile starts a file
 * chooser whose result, under request code 99, reaches onActivityResult, which converts the URI to
 * a path and calls onReadClick. The reader turns each row after the heading into a Data entry in
 * datas, then saveDatas converts those entries to DBPhone rows and stores them through DBPhoneDao.
 * Progress and errors are shown in the output EditText through printlnToUser.
 */
package com.calribex.pj.wyvc.android.base.excel;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.ContentUriUtil;
import com.calribex.pj.wyvc.android.base.db.DBPhoneDao;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelMainActivity extends Activity {
    private List<Data> datas = new ArrayList<>();
    private String m_deviceId;
    /**
     * The full set that checkPermission checks and that is requested together under request code
     * 100.
     */
    private static String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,

    };
    /**
     * Request code 99 must match the check in onActivityResult; the MIME type limits the chooser
     * to .xlsx files, and only one file may be picked.
     */
    public void openSystemFile(View view) {
        Intent intent =new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //增加临时权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(Intent.createChooser(intent,"请选择文件"),99);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this,"请 安装文件管理器",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * When every permission is already granted, showNextScreen runs after a 1000 ms delay;
     * otherwise all permissions are requested at once.
     */
    protected void initViews() {
        if (checkPermission()) {
            new Handler().postDelayed(this :: showNextScreen, 1000);
        } else {
            requestPermissions(permissions, 100);
        }
    }
    private boolean checkPermission() {

        // Runtime permissions exist only from API 23 (M); below that they are granted at install,
        // so true is returned. The loop stops at the first permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = true;
            for (String permission : permissions) {
                result = (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                if (!result) {
                    return result;
                }
            }
            return result;
        }
        return true;
    }
    private void showNextScreen() {
    }
    /**
     * Log view that printlnToUser appends to; onCreate must set it before any message is printed.
     */
    EditText output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excel_main);

        output = findViewById(R.id.textOut);

        initViews();

    }


    /**
     * notice the difference of onReadClick / onWriteClick between xls and xlsx,
     * cause xls use HSSF and xlsx use XSSF
     */
    public void onReadClick(String filePath) {
        // Clearing first keeps rows from an earlier import from being saved a second time.
        datas.clear();
        printlnToUser("reading XLSX file from resources");

        File file = new File(filePath);
        file.exists();
        FileInputStream myInput = null;
        try {
            myInput = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        XSSFWorkbook myWorkBook = null;

        try {
            myWorkBook = new XSSFWorkbook(myInput);
            // Create a POI XSSFWorkbook object using the Apache POI library.

            XSSFSheet mySheet = myWorkBook.getSheetAt(0);
            // access just the first sheet in the file

            int     rowsCount = mySheet.getLastRowNum() + 1;
            // count the rows up to the last one in the first sheet, blank rows between included

            XSSFFormulaEvaluator formulaEvaluator =
                    myWorkBook.getCreationHelper().createFormulaEvaluator();


            // Example: a heading plus three data rows gives getLastRowNum 3, so rowsCount is 4 and
            // r runs from 0 to 3.
            for (int r = 0; r < rowsCount; r++) {
                // loop from first to last row
                Row   row      = mySheet.getRow(r);
                if (row == null) {
                    // a blank row holds nothing to import
                    continue;
                }
                // up to the last cell, so blank cells before it do not cut the city off
                int   cellsCount = row.getLastCellNum();


                // A fresh Data object is made for each row. Column 0 is the name, 1 the phone and
                // 2 the city; later columns are only logged.
                Data data = new Data();
                for (int c = 0; c < cellsCount; c++) {

                    String value = getCellAsString(row, c, formulaEvaluator);
                    String cellInfo = "r:" + r + "; c:" + c + "; v:" + value;

                    printlnToUser(cellInfo);

                    if (c == 0) {
                        data.setName(value);
                    } else if (c == 1) {
                        data.setPhone(value);
                    } else if (c == 2) {
                        data.setCity(value);
                    }
                }
                // the first row holds the headings
                if (r > 0) {
                    datas.add(data);
                }
            }
            // Saving happens only after the whole sheet has been read; an exception in the loop
            // skips it, so a partly read file stores nothing.
            saveDatas();

        } catch (Exception e) {
            printlnToUser(e.toString());
        } finally {
            // The stream is closed whether the import succeeded or failed; it stays null if the
            // file could not be opened.
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (IOException e) {
                    printlnToUser(e.toString());
                }
            }
        }
    }

    /**
     * 把读到的行存入号码表（未拨打），联系人页回来时重新加载
     */
    private void saveDatas() {
        // Id and call type are not set here; the id comes from the table's AUTOINCREMENT key when
        // the row is inserted.
        List<DBPhone> phones = new ArrayList<>();
        for (Data data : datas) {
            DBPhone phone = new DBPhone();
            phone.setName(data.getName());
            phone.setPhone(data.getPhone());
            phone.setCity(data.getCity());
            phones.add(phone);
        }
        new DBPhoneDao().saveDBPhones(phones);
        // The count is the number of rows handed to the DAO. Because the DAO catches save errors,
        // this line runs either way.
        printlnToUser("已导入 " + phones.size() + " 个号码");
    }

    /**
     * notice the difference of onReadClick / onWriteClick between xls and xlsx,
     * cause xls use HSSF and xlsx use XSSF
     */
    public void onWriteClick(View view) {
        printlnToUser("writing xlsx file");

        // Builds one sheet with ten rows whose first cell holds the row index, 0 to 9.
        XSSFWorkbook myWorkBook = new XSSFWorkbook();
        XSSFSheet mySheet = myWorkBook.createSheet(WorkbookUtil.createSafeSheetName("mysheet"));
        for (int i = 0; i < 10; i++) {
            Row sheetRow =  mySheet.createRow(i);
            sheetRow.createCell(0).setCellValue(i);
        }

        try {



            String            fileName      = "filetoshare.xlsx";



            printlnToUser("writing file " + fileName);
            File             targetDirectory = getCacheDir();


            File  targetFile = new File(targetDirectory, fileName);

            // new file in cache directory
            String            absoluteName     = targetFile.getAbsolutePath();
            // The file goes to the app cache directory and replaces any earlier file of the same
            // name.
            FileOutputStream  fileOutputStream = new FileOutputStream(absoluteName);


            // write the Workbook to the newly created cache file
            try {
                // The inner finally closes the stream even when writing fails; the error then
                // reaches the outer catch and is printed.
                myWorkBook.write(fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }


            printlnToUser("sharing file...");
            // Only the file name is passed, because share builds the URI from the package name and
            // that name.
            share(fileName, this.getApplicationContext());


        } catch (Exception e) {
            printlnToUser(e.toString());
        }

    }

    /**
     * Formulas are evaluated first so their result type decides the format. Numbers come back as
     * plain text without a trailing ".0", so 42.0 becomes "42" and a phone number keeps all its
     * digits. Date-formatted cells use dd/MM/yy. Blank and other types give "".
     */
    protected String getCellAsString(
            Row row, int c, FormulaEvaluator formulaEvaluator) {
        // The empty string is the result for blank, error and other cell types, and also when a
        // NullPointerException is caught while the cell is read.
        String  value = "";
        try {
            Cell         cell = row.getCell(c);
            // Evaluation returns the computed value for formula cells, so a formula that yields a
            // number is formatted as a number.
            CellValue cellValue = formulaEvaluator.evaluate(cell);
            switch (cellValue.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    value = "" + cellValue.getBooleanValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    double numericValue = cellValue.getNumberValue();
                    // The date check reads the style of the cell itself, not the evaluated value.
                    if (HSSFDateUtil.isCellDateFormatted(cell)) {

                        double  date = cellValue.getNumberValue();
                        SimpleDateFormat formatter =
                                new SimpleDateFormat("dd/MM/yy");
                        // The Excel serial number is converted to a Java date and printed as a
                        // two-digit day, month and year.
                        value = formatter.format(HSSFDateUtil.getJavaDate(date));

                    } else {
                        // Example: 13800000000.0 becomes "13800000000" and 1.50 becomes "1.5";
                        // toPlainString keeps large numbers out of exponent form.
                        value = BigDecimal.valueOf(numericValue).stripTrailingZeros().toPlainString();
                    }
                    break;
                case Cell.CELL_TYPE_STRING:
                    value = "" + cellValue.getStringValue();
                    break;
                default:
            }
        } catch (NullPointerException e) {
            printlnToUser(e.toString());
        }


        return value;
    }

    /**
     * Keeps the log bounded: past 8000 characters the first 5000 are dropped, e.g. 8100 characters
     * shrink to 3100. The cursor is then moved to the end before the new line is appended.
     */
    private void printlnToUser(String msg) {

        if (output.length() > 8000) {
            CharSequence charSequence = output.getText();
            charSequence = charSequence.subSequence(5000, charSequence.length());
            output.setText(charSequence);

            output.setSelection(charSequence.length());
        }

        output.append(msg + "\n");
    }


    /**
     * Shares a file from the cache directory through a chooser,
     * so the user can pick the receiving application.
     *
     * @param fileName the name of the file in the cache directory
     * @param context  the apps context
     */
    public void share(String fileName, Context context) {
        String authority = getPackageName() + "";

        Uri uri = Uri.parse("content://"+authority+"/"+ fileName);
        printlnToUser("sending " + uri.toString() + " ...");


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        intent.setType("application/octet-stream");
        startActivity(Intent.createChooser(intent,"wh"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        // Only results for request code 99 from openSystemFile are handled. A multi-item ClipData
        // is only logged, while a single URI is turned into a file path and imported.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            if (data.getClipData() != null) {
                int itemCount = data.getClipData().getItemCount();
                Log.i("--------------------","url count ：  " + itemCount);
                for (int i = 0; i< itemCount; i++) {
                    Log.i("--------------------","url " + ContentUriUtil.getPath(this, data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                this.onReadClick(ContentUriUtil.getPath(this, data.getData()));
            }


        }

        // The superclass still receives every result, whether it was handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
