/*
 * Lists log files in a RecyclerView, one row per file, showing a number taken from the file name
 * and the file's size in kilobytes. onBindViewHolder hands the file at a position to the holder,
 * which fills in both texts and makes the size open the log message activity.
 */
package app.logs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balsikandar.crashreporter.ui.LogMessageActivity;
import com.balsikandar.crashreporter.utils.FileSize;

import java.io.File;
import java.util.ArrayList;

import app.logres.LayoutIds;
import app.logres.ViewIds;

public class LogFileAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private Context context;
  private ArrayList<File> files;
  
  public LogFileAdapter(Context context, ArrayList<File> files)
  {
    this.context = context;
    this.files = files;
  }
  
  public void setFiles(ArrayList<File> files)
  {
    this.files = files;
    // Keeps the passed list by reference and redraws every row.
    notifyDataSetChanged();
  }
  
  public int getItemCount()
  {
    return this.files.size();
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    ((LogFileAdapter.LogViewHolder)viewHolder).bind(this.context, this.files.get(position));
  }
  
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.context).inflate(LayoutIds.logItem, null);
    return new LogFileAdapter.LogViewHolder(view);
  }
  
  private class LogViewHolder
    extends RecyclerView.ViewHolder
  {
    private TextView nameView;
    private TextView sizeView;
    
    LogViewHolder(View view)
    {
      super(view);
      this.nameView = view.findViewById(ViewIds.logName);
      this.sizeView = view.findViewById(ViewIds.logSize);
    }
    
    void bind(final Context context, File file)
    {
      final String path = file.getAbsolutePath();
      // Deletes every letter, underscore and dot, so log_17.txt shows as 17, while digits, dashes
      // and spaces stay.
      this.nameView.setText(file.getName().replaceAll("[a-zA-Z_.]", ""));
      this.sizeView.setText(FileSize.kilobytes(new File(path)));
      // Only the size text is clickable, and the activity receives the absolute path under the
      // LogMessage extra.
      this.sizeView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          Intent intent = new Intent(context, LogMessageActivity.class);
          intent.putExtra("LogMessage", path);
          context.startActivity(intent);
        }
      });
    }
  }
}
