/*
 * Creates a file or directory path and reports the outcome as one of three int codes, EXISTS,
 * CREATED or FAILED, instead of throwing. Existence is checked first, so an existing entry of
 * either kind returns EXISTS.
 */
package com.altevan.ungout.common.util;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作辅助类
 */

public class FileUtils 
{
	private static final String TAG = "FileUtils" ;
	
	/**
     * 指示创建操作时已有该文件
     */
    public static final int EXISTS = 2;

    /**
     * 指示创建操作已创建该文件
     */
    public static final int CREATED = 1;

    /**
     * 指示创建文件失败
     */
    public static final int FAILED = 3;
    
    /**
     * 创建文件
     * 
     * @param pathName
     *            文件名，可包含路径
     * @return 1文件已被创建. 2文件已存在. 3操作失败，如果父目录不存在且创建父目录失败，则视为操作时失败
     */
    public static int createFile(String pathName) 
    {
        File file = new File(pathName);
        if (file.exists()) 
        {
            return EXISTS;
        } 
        else 
        {
            // A path ending in the separator names a directory, so it is refused rather than being
            // created as a file.
            if (pathName.endsWith(File.separator))
                return FAILED;
            // A null parent means a bare name resolved against the working directory. Otherwise a
            // missing parent chain is created with mkdirs, and if that fails the result is FAILED.
            if (file.getParentFile() == null || file.getParentFile().exists()
                    || file.getParentFile().mkdirs())
            {
                try
                {
                    // createNewFile returns false when the file already exists by now, and that is
                    // reported as FAILED, not EXISTS.
                    if (file.createNewFile())
                        return CREATED;
                    else 
                    	return FAILED;
                } catch (IOException e) 
                {
                    e.printStackTrace();
                    return FAILED;
                }
            } 
            else
            	return FAILED;
        }
    }
    
    /**
     * 创建目录
     * 
     * @param directoryName 目录名，可包含路径
     * @return 1文件已被创建. 2文件已存在. 3操作失败.
     */
    public static int createDirectory(String directoryName) 
    {
        File file = new File(directoryName);
        if (file.exists()) 
            return EXISTS ;
        else 
        {
            if (!directoryName.endsWith(File.separator))
                directoryName = directoryName + File.separator;
            // mkdirs also creates any missing parent directories and reports failure as false,
            // which becomes FAILED.
            if (file.mkdirs())
                return CREATED;
            else
                return FAILED;
        }
    }
}
